/*
 * Handles clicks for OfferTaskActivity by index: 0 opens the push task screen, and any other index
 * asks the presenter to reload tasks.
 */
package by.dorrinix.sm.feature.offer_task;

import android.view.View;

public final class OfferTaskClickListener implements View.OnClickListener {

    public final int index;
    public final OfferTaskActivity activity;


    public OfferTaskClickListener(OfferTaskActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        OfferTaskActivity offerTaskActivity = this.activity;
        switch (i) {
            case 0:
                OfferTaskActivityCompanion companion = OfferTaskActivity.INSTANCE;
                offerTaskActivity.openPushTaskScreen();
                return;
            default:
                OfferTaskActivityCompanion companion2 = OfferTaskActivity.INSTANCE;
                // The false argument is passed to loadTasks as is.
                offerTaskActivity.getPresenter().loadTasks(false);
                return;
        }
    }
}
