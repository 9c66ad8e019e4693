package by.dorrinix.sm.feature.subscription_tasks;

import android.view.View;

import by.dorrinix.sm.feature.all_tasks.AllTasksActivity;
import by.dorrinix.sm.feature.all_tasks.AllTasksIntents;
import by.dorrinix.sm.feature.base_subscription_tasks.BaseSubsriptionTasksPresenter;

public final class TasksClickListener implements View.OnClickListener {
    public final int mode;
    public final SubscriptionTasksActivity activity;

    /**
     * The activity comes first and the mode second, which is the reverse of the field order.
     */
    public TasksClickListener(SubscriptionTasksActivity subscriptionTasksActivity, int i) {
        this.mode = i;
        this.activity = subscriptionTasksActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        SubscriptionTasksActivity subscriptionTasksActivity = this.activity;
        // Mode 0 reloads the subscription tasks through the activity's presenter. Any other mode
        // opens the all-tasks screen, using this activity as the context for the intent.
        switch (i) {
            case 0:
                SubscriptionTasksMapper subscriptionTasksMapper = SubscriptionTasksActivity.companion;
                BaseSubsriptionTasksPresenter.loadTasks(subscriptionTasksActivity.getPresenter(), false, 1);
                return;
            default:
                SubscriptionTasksMapper subscriptionTasksMapper2 = SubscriptionTasksActivity.companion;
                AllTasksActivity.companion.getClass();
                subscriptionTasksActivity.startActivity(AllTasksIntents.createIntent(subscriptionTasksActivity));
                return;
        }
    }
}
