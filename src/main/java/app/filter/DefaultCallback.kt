package app.filter

import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import sorting.SectionKind

/**
 * The all-tasks filter the executor edits on the filter screen and the task list sends with GET /tasks:
 * sections, regions, task statuses and the sort order. Empty lists mean no restriction.
 */
data class DefaultCallback(
    val sections: List<Section> = emptyList(),
    val regions: List<Region> = emptyList(),
    val statuses: List<TaskStatus> = emptyList(),
    val sort: SectionKind = defaultOrder
) {
    companion object {
        @JvmField
        val defaultOrder: SectionKind = SectionKind.NEWEST
    }
}
