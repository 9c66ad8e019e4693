/*
 * A dialog button press closes the dialog and the current task screen, then reopens the same task
 * and stacks the executor list screen on top of it. The task id comes from the activity's loaded
 * task and is 0 when none is loaded.
 */
package by.dorrinix.sm.feature.task;

import android.content.DialogInterface;
import android.content.Intent;

import by.dorrinix.sm.core.backend.entity.services.task.TaskFull;
import by.dorrinix.sm.feature.executor_list.ExecutorListActivity;
import by.dorrinix.sm.feature.executor_list.ExecutorListRouter;

public final class TaskExecutorDialogClickListener implements DialogInterface.OnClickListener {

    public final TaskActivity activity;
    public final String executorName;
    public final String executorPhone;

    public TaskExecutorDialogClickListener(TaskActivity activity, String executorName, String executorPhone) {
        this.activity = activity;
        this.executorName = executorName;
        this.executorPhone = executorPhone;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TaskActivity taskActivity = this.activity;
        int navFlag = TaskActivity.DEFAULT_NAV_FLAG;
        dialogInterface.dismiss();
        // finish() only schedules this activity to close, so the calls below still use it as
        // context and still read its task.
        taskActivity.finish();
        TaskFull taskFull = taskActivity.getTask();
        long id = taskFull != null ? taskFull.getId() : 0;
        Intent taskIntent = TaskMappers.Companion.newTaskIntent(taskActivity, id, false, null, null);
        taskIntent.setFlags(603979776);
        ExecutorListActivity.Companion.getClass();
        Intent executorListIntent = ExecutorListRouter.Companion.createIntent(taskActivity, this.executorName, this.executorPhone, true);
        // The task intent is started before the executor list intent, so the executor list ends up
        // above the task screen.
        taskActivity.startActivity(taskIntent);
        taskActivity.startActivity(executorListIntent);
    }
}
