/*
 * Moxy view contract through which the filter screen receives the task statuses to list.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_status;

import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus;

import java.util.List;

import moxy.MvpView;

public interface TaskStatusFilterView extends MvpView {

    void setStatuses(List<? extends TaskStatus> statuses);
}
