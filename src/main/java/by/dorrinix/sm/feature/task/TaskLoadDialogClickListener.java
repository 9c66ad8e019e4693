/*
 * The dialog is dismissed, then the activity's presenter is asked to choose a proposal for the
 * task id captured when this listener was built.
 */
package by.dorrinix.sm.feature.task;

import android.content.DialogInterface;

public final class TaskLoadDialogClickListener implements DialogInterface.OnClickListener {

    public final TaskActivity activity;
    public final long taskId;

    public TaskLoadDialogClickListener(TaskActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TaskActivity taskActivity = this.activity;
        int navFlag = TaskActivity.DEFAULT_NAV_FLAG;
        // The dialog closes before the request starts, so it disappears whatever the request's
        // outcome.
        dialogInterface.dismiss();
        // The presenter disposes an earlier choose request still running before it sends this one.
        taskActivity.getPresenter().chooseProposal(this.taskId);
    }
}
