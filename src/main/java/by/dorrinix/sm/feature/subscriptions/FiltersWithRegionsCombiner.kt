package by.dorrinix.sm.feature.subscriptions

import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter
import by.dorrinix.sm.core.backend.entity.services.section.Categories
import analytics.AnalyticsSource
import callbacks.ValueCombiner
import tasks.SubmitTask
import tasks.TaskContinuation

class FiltersWithRegionsCombiner(
    private val taskFilters: List<TaskFilter>
) : ValueCombiner<List<*>, Categories, FiltersWithRegionsAndCategories>, TaskContinuation {

    override fun apply(
        regions: List<*>,
        sections: Categories
    ): FiltersWithRegionsAndCategories {
        // The filters are fixed at construction; regions and categories come from the zip.
        return FiltersWithRegionsAndCategories(taskFilters, regions, sections)
    }

    override fun then(result: SubmitTask): Any {
        // Passes a fresh mutable copy, so changes to it do not reach the stored filter list.
        return AnalyticsSource.of(mutableListOf<TaskFilter>().apply { addAll(taskFilters) })
    }
}
