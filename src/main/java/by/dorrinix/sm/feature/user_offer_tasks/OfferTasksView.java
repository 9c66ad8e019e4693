/*
 * Task-list view with one added call that replaces the shown tasks, paired with a long.
 */
package by.dorrinix.sm.feature.user_offer_tasks;

import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal;

import java.util.List;

import tasks.TasksListView;

public interface OfferTasksView extends TasksListView {
    void setData(List<TaskWithProposal> list, long j);
}
