/*
 * Holds the filter list with the regions and categories loaded for it, handed on as one value.
 */
package by.dorrinix.sm.feature.subscriptions

import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter
import by.dorrinix.sm.core.backend.entity.services.section.Categories

data class FiltersWithRegionsAndCategories(
    val taskFilters: List<TaskFilter>,
    val regions: List<*>,
    val categories: Categories
)
