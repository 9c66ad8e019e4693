/*
 * Combines filter JSON, a region list and the category catalog into filters through
 * TaskFilterMapper.buildTaskFilter, and stores a resulting list in the interactor's filter cache.
 */
package by.dorrinix.sm.core.interactor

import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilterJson
import by.dorrinix.sm.core.backend.entity.services.section.Categories
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function3

class TaskFiltersMapper(
    private val interactor: TaskFilterMapper,
    private val kind: Int
    ) : Function3<Any, Any, Any, Any>, Consumer<Any> {

    /**
     * Kind 1 builds one filter from one TaskFilterJson, and any other kind maps a List of them, so
     * empty input gives an empty list. Sections are flattened once per call, and each build
     * receives its own ArrayList copy, so no two filters share a list instance.
     */
    override fun apply(first: Any, second: Any, third: Any): Any {
        when (kind) {
            1 -> {
                val filterJson = first as TaskFilterJson
                val regions = second as List<*>
                val categories = third as Categories
                val sections = categories.categoryWithSections.map { it.sections }.flatten()
                return TaskFilterMapper.buildTaskFilter(interactor, filterJson, regions, ArrayList(sections))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val filtersJson = first as List<TaskFilterJson>
                val regions = second as List<*>
                val categories = third as Categories
                val sections = categories.categoryWithSections.map { it.sections }.flatten()
                return filtersJson.map { json -> TaskFilterMapper.buildTaskFilter(interactor, json, regions, ArrayList(sections)) }
            }
        }
    }

    /**
     * Replaces the whole cached filter list (the catalog state's list holder). A value that is not a List throws
     * ClassCastException.
     */
    override fun accept(filters: Any) {
        interactor.filterCache.listState.items = filters as List<*>
    }
}
