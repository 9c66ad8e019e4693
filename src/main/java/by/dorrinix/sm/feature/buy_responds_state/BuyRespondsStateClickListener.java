/*
 * Click listener for the state screen's buttons: kind 0 for the wait-more button and 1 for the
 * error block's. Every kind, including any other value, closes the activity with RESULT_OK (-1)
 * and no message.
 */
package by.dorrinix.sm.feature.buy_responds_state;

import android.view.View;

public final class BuyRespondsStateClickListener implements View.OnClickListener {
    public final int kind;
    public final BuyRespondsStateActivity activity;

    public BuyRespondsStateClickListener(BuyRespondsStateActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        BuyRespondsStateActivity activity = this.activity;
        // Both branches do the same thing; reading binderFactory has no further effect.
        switch (kind) {
            case 0: {
                BuyRespondsStateResultMapper binderFactory = BuyRespondsStateActivity.binderFactory;
                activity.finishWithResult(-1, null);
                return;
            }
            default: {
                BuyRespondsStateResultMapper binderFactory = BuyRespondsStateActivity.binderFactory;
                activity.finishWithResult(-1, null);
                return;
            }
        }
    }
}
