package by.dorrinix.sm.feature.tasks_section_filter.task_section_sort;

import java.util.List;

import moxy.MvpView;

import sorting.SectionKind;

public interface TaskSortView extends MvpView {

    void setSortState(List<? extends SectionKind> sorts, SectionKind sortType);

    /**
     * Delivered at most once per call, never replayed.
     */
    void finishScreen();
}
