/*
 * Task list view that can also replace its data with a new offset and total, and toggle the fab.
 */
package by.dorrinix.sm.feature.all_tasks;

import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal;

import java.util.List;

import tasks.TasksListView;

public interface AllTasksView extends TasksListView {

	void setData(List<TaskWithProposal> list, long newOffset, Integer total);

	void setFabVisible(boolean visible);
}
