package by.dorrinix.sm.feature.buy_responds_state;

import android.view.View;

/**
 * Each instance keeps the kind it was built with, but every kind currently takes the same action:
 * the activity finishes with result -1 and no data.
 */
public final class QuaneBexStateClickListener implements View.OnClickListener {
    public final int kind;
    public final QuaneBexStateActivity activity;

    public QuaneBexStateClickListener(QuaneBexStateActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        QuaneBexStateActivity activity = this.activity;
        switch (kind) {
            case 0: {
                QuaneBexStateResultMapper binderFactory = QuaneBexStateActivity.binderFactory;
                // In Android, -1 is Activity.RESULT_OK, so the caller reads this as success.
                activity.finishWithResult(-1, null);
                return;
            }
            default: {
                QuaneBexStateResultMapper binderFactory = QuaneBexStateActivity.binderFactory;
                activity.finishWithResult(-1, null);
                return;
            }
        }
    }
}
