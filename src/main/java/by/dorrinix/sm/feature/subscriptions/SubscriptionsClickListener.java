/*
 * Runs a presenter action on a view click, chosen by the mode fixed at construction: either a
 * reload with both flags false or a profile check.
 */
package by.dorrinix.sm.feature.subscriptions;

import android.view.View;

public final class SubscriptionsClickListener implements View.OnClickListener {
    /**
     * Stored once, so a given listener instance always performs the same action.
     */
    public final int mode;
    public final SubscriptionsActivity activity;

    public SubscriptionsClickListener(SubscriptionsActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        SubscriptionsActivity activity = this.activity;
        // Mode 0 reloads with the defaults (a full reload). Any other value, not only 1, falls through to
        // checkProfile.
        switch (i) {
            case 0:
                {
                    int defaultMode = SubscriptionsActivity.DEFAULT_MODE;
                    activity.getPresenter().reload(false, false);
                    return;
                }
            default:
                {
                    int defaultMode = SubscriptionsActivity.DEFAULT_MODE;
                    activity.getPresenter().checkProfile();
                    return;
                }
        }
    }
}
