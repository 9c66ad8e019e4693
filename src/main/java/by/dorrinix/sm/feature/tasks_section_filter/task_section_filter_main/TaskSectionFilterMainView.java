/*
 * Adds to TaskCloseView one call passing the screen a filter callback and three ints.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_main;

import filtermain.TaskCloseView;

import app.filter.DefaultCallback;

public interface TaskSectionFilterMainView extends TaskCloseView {
    void showFilters(DefaultCallback filter, int sortType, int filterStatus, int userId);
}
