/*
 * Click listener for the offer-tasks screen, where the kind given at construction picks the
 * action. Kind 0 starts the screen built by AllTasksIntents; any other kind reloads through the
 * activity's presenter.
 */
package by.dorrinix.sm.feature.user_offer_tasks;

import android.view.View;

import by.dorrinix.sm.feature.all_tasks.AllTasksActivity;
import by.dorrinix.sm.feature.all_tasks.AllTasksIntents;
import by.dorrinix.sm.feature.base_subscription_tasks.BaseSubsriptionTasksPresenter;

public final class OfferTasksClickListener implements View.OnClickListener {
    public final UserOfferTasksActivity activity;
    public final int kind;

    public OfferTasksClickListener(UserOfferTasksActivity userOfferTasksActivity, int i) {
        this.kind = i;
        this.activity = userOfferTasksActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AllTasksActivity.Companion.getClass();
                this.activity.startActivity(AllTasksIntents.Companion.createIntent(this.activity));
                return;
            default:
                // This runs for every kind other than 0. The two flags are passed to loadTasks
                // exactly as written.
                this.activity.getPresenter().loadTasks(true, false);
                return;
        }
    }
}
