/*
 * Closes a dialog when one of its buttons is clicked, with a type fixed at construction choosing
 * the switch branch. Every branch ends by dismissing the given dialog; only type 0 checks that
 * dialog for null first.
 */
package by.dorrinix.sm.feature.subscription_tasks;

import android.content.DialogInterface;

import by.dorrinix.sm.feature.task.TaskActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * 0, 1 or any other value; each selects one branch of onClick.
     */
    public final int type;

    public DismissClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                SubscriptionTasksActivity.Companion subscriptionTasksMapper = SubscriptionTasksActivity.Companion;
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            case 1:
                int navFlag = TaskActivity.DEFAULT_NAV_FLAG;
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
