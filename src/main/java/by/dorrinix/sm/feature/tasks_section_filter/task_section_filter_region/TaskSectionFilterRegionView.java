package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_region;

import regions.BaseRegionsView;

/**
 * Declares nothing of its own; every call comes from BaseRegionsView.
 */
public interface TaskSectionFilterRegionView extends BaseRegionsView {
}
