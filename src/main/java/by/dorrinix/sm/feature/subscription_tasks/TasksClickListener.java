/*
 * Handles clicks on the subscription tasks screen for the activity it was built with. Mode 0 asks
 * that activity's presenter to load the tasks again with loadTasks(false, false); any other mode
 * opens the all-tasks screen with the intent built by AllTasksIntents.
 */
package by.dorrinix.sm.feature.subscription_tasks;

import android.view.View;

import by.dorrinix.sm.feature.all_tasks.AllTasksActivity;
import by.dorrinix.sm.feature.all_tasks.AllTasksIntents;
import by.dorrinix.sm.feature.base_subscription_tasks.BaseSubsriptionTasksPresenter;

public final class TasksClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 reloads, and every other value navigates.
     */
    public final int mode;
    public final SubscriptionTasksActivity activity;

    public TasksClickListener(SubscriptionTasksActivity subscriptionTasksActivity, int i) {
        this.mode = i;
        this.activity = subscriptionTasksActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        SubscriptionTasksActivity subscriptionTasksActivity = this.activity;
        switch (i) {
            case 0:
                SubscriptionTasksActivity.Companion subscriptionTasksMapper = SubscriptionTasksActivity.Companion;
                subscriptionTasksActivity.getPresenter().loadTasks(false, false);
                return;
            default:
                SubscriptionTasksActivity.Companion subscriptionTasksMapper2 = SubscriptionTasksActivity.Companion;
                AllTasksActivity.Companion.getClass();
                // The same activity serves as the Context both for building the intent and for
                // starting it.
                subscriptionTasksActivity.startActivity(AllTasksIntents.Companion.createIntent(subscriptionTasksActivity));
                return;
        }
    }
}
