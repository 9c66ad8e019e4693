package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_region;

import filterregion.TaskCloseView;

/**
 * Declares nothing of its own; every call comes from TaskCloseView (the regions view).
 */
public interface TaskSectionFilterRegionView extends TaskCloseView {
}
