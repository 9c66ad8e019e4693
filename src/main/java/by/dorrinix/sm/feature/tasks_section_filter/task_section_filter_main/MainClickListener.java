/*
 * Handles taps on the main filter screen's entries. Each listener holds a fixed index and the
 * owning fragment; on click the index picks either a sub-screen, opened through the fragment's
 * openFragment with the class name as its tag, or a presenter reload that keeps the current
 * screen. One listener is needed per entry, since the index cannot change after construction.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_main;

import android.view.View;

import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_category.TaskSectionFilterCategoryFragment;
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_region.TaskSectionFilterRegionFragment;
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_status.TaskSectionFilterStatusFragment;
import by.dorrinix.sm.feature.tasks_section_filter.task_section_sort.TaskSectionSortFragment;

public final class MainClickListener implements View.OnClickListener {
    /**
     * Final and set once, so the action a listener performs is fixed for its lifetime.
     */
    public final int index;
    public final TaskSectionFilterMainFragment fragment;

    /**
     * Takes the fragment first and the index second, the reverse of the field order.
     */
    public MainClickListener(TaskSectionFilterMainFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        TaskSectionFilterMainFragment fragment = this.fragment;
        // 0 opens sort, 1 opens status, 2 (the section block's button) loads the filter again
        // instead of opening a screen, and 3 opens category. Any other value, including negative ones, opens region.
        switch (i) {
            case 0:
                int i2 = TaskSectionFilterMainFragment.INITIAL_VALUE;
                fragment.openFragment(new TaskSectionSortFragment(), "TaskSectionSortFragment");
                return;
            case 1:
                int i3 = TaskSectionFilterMainFragment.INITIAL_VALUE;
                fragment.openFragment(new TaskSectionFilterStatusFragment(), "TaskSectionFilterStatusFragment");
                return;
            case 2:
                int i4 = TaskSectionFilterMainFragment.INITIAL_VALUE;
                // The presenter is looked up from the fragment at click time rather than stored in
                // the listener.
                fragment.getPresenter().reloadFilter(false);
                return;
            case 3:
                int i5 = TaskSectionFilterMainFragment.INITIAL_VALUE;
                fragment.openFragment(new TaskSectionFilterCategoryFragment(), "TaskSectionFilterCategoryFragment");
                return;
            default:
                int i6 = TaskSectionFilterMainFragment.INITIAL_VALUE;
                fragment.openFragment(new TaskSectionFilterRegionFragment(), "TaskSectionFilterRegionFragment");
                return;
        }
    }
}
