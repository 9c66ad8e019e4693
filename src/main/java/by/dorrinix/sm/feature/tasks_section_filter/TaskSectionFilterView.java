package by.dorrinix.sm.feature.tasks_section_filter;

import app.ui.filter.FilterView;

/**
 * Declares nothing of its own; every call comes from FilterView.
 */
public interface TaskSectionFilterView extends FilterView {
}
