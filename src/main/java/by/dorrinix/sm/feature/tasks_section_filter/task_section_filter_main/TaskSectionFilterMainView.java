package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_main;

import basefilter.BaseFilterView;

import app.filter.DefaultCallback;

public interface TaskSectionFilterMainView extends BaseFilterView {
    /**
     * The view state replays these arguments in the same order: sort type, status, user id.
     */
    void showFilters(DefaultCallback filter, int sortType, int filterStatus, int userId);
}
