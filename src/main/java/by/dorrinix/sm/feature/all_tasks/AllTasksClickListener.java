package by.dorrinix.sm.feature.all_tasks;

import app.state.FilterState;

import android.content.Intent;
import android.view.View;

import by.dorrinix.sm.feature.tasks_section_filter.TasksSectionFilterActivity;

import app.filter.DefaultCallback;

/**
 * One listener class serves three buttons, chosen by kind: 0 reloads tasks, 1 opens the section
 * filter, and any other value resets the filter.
 */
public final class AllTasksClickListener implements View.OnClickListener {
   public final int kind;

   public AllTasksClickListener(AllTasksActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   public final AllTasksActivity activity;

   @Override public final void onClick(View view) {
      switch (kind) {
         case 0:
            AllTasksIntents companion = AllTasksActivity.Companion;
            AllTasksActivity allTasksactivity = activity;

            allTasksactivity.getPresenter().loadTasks(false, true);
            break;
         case 1:
            Integer taskCount = activity.taskCount;

            Intent intent = new Intent(activity, TasksSectionFilterActivity.class);
            // An Integer argument binds to the Serializable overload, so a null count is stored
            // without unboxing.
            intent.putExtra("total", taskCount);
            // 111 is the request code for the section filter result
            activity.startActivityForResult(intent, 111);
            break;
         default:
            AllTasksIntents companion2 = AllTasksActivity.Companion;
            AllTasksActivity allTasksactivity3 = activity;

            AllTasksPresenter allTasksPresenter = allTasksactivity3.getPresenter();

            FilterState filterState = allTasksPresenter.filterHolder;
            // The holder is reset first, so applyFilter runs after the filter has been cleared.
            filterState.filter = new DefaultCallback();
            allTasksPresenter.applyFilter();
            break;

      }
   }
}
