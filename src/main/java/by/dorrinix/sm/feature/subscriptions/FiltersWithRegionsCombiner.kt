/*
 * Joins the loaded regions and categories with a fixed filter list into one
 * FiltersWithRegionsAndCategories value.
 */
package by.dorrinix.sm.feature.subscriptions

import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter
import by.dorrinix.sm.core.backend.entity.services.section.Categories
import io.reactivex.rxjava3.functions.BiFunction as ValueCombiner

class FiltersWithRegionsCombiner(
    private val taskFilters: List<TaskFilter>
) : ValueCombiner<Any, Any, FiltersWithRegionsAndCategories> {

    override fun apply(
        regions: Any,
        sections: Any
    ): FiltersWithRegionsAndCategories {
        // Arguments arrive in zip order, regions then categories; other types throw
        // ClassCastException.
        return FiltersWithRegionsAndCategories(taskFilters, regions as List<*>, sections as Categories)
    }
}
