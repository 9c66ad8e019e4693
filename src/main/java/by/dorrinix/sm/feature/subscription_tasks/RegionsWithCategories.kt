/*
 * Filter-info result pairing the loaded regions list with all categories.
 */
package by.dorrinix.sm.feature.subscription_tasks

import by.dorrinix.sm.core.backend.entity.services.section.Categories

data class RegionsWithCategories(
    val regions: List<*>,
    val categories: Categories
)
