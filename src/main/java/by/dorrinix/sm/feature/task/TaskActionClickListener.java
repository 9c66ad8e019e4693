/*
 * Clicks on the task screen are handled by action code: 0 opens the respond screen for the current
 * task and waits for its result, and any other code asks the activity's presenter to reload the
 * task.
 */
package by.dorrinix.sm.feature.task;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import by.dorrinix.sm.feature.task_respond.TaskRespondActivity;

public final class TaskActionClickListener implements View.OnClickListener {

    public final TaskActivity activity;
    public final int action;

    public TaskActionClickListener(TaskActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        long taskId;
        switch (action) {
            case 0:
                int respondFlag = TaskActivity.DEFAULT_NAV_FLAG;
                TaskActivity taskActivity = activity;
                // This falls back to -1 when the launching intent has no KEY_TASK_ID, and that
                // value is forwarded as TASK_ID unchanged.
                taskId = taskActivity.getIntent().getLongExtra("KEY_TASK_ID", -1L);
                TaskRespondActivity.Companion.getClass();
                Intent intent = new Intent(taskActivity, TaskRespondActivity.class);
                intent.putExtra("TASK_ID", taskId);
                // The cast selects the putExtra(String, Parcelable) overload, since a bare null
                // would match several overloads.
                intent.putExtra("RESPOND", (Parcelable) null);
                // The result comes back to the activity's onActivityResult tagged with request
                // code 112.
                taskActivity.startActivityForResult(intent, 112);
                return;
            default:
                int reloadFlag = TaskActivity.DEFAULT_NAV_FLAG;
                TaskPresenter presenter = activity.getPresenter();
                // Every optional parameter keeps its default.
                presenter.loadTask(false, false, null);
                return;
        }
    }
}
