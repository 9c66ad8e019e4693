/*
 * Holds category-with-sections entries; sectionsSize adds up every entry's sections count, giving
 * zero when the list is empty.
 */
package by.dorrinix.sm.core.backend.entity.services.section

import androidx.annotation.Keep
import by.dorrinix.sm.core.cache.CategoryWithSections

@Keep
data class Categories(
    val categoryWithSections: List<CategoryWithSections>
) {
    fun sectionsSize() = categoryWithSections.map { it.sections.size }.sum()
}
