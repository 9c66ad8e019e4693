/*
 * Groups a category's id and name with a mutable list of its sections; @Keep keeps it through code
 * shrinking.
 */
package by.dorrinix.sm.core.cache

import androidx.annotation.Keep
import by.dorrinix.sm.core.backend.entity.services.section.Section

@Keep
data class CategoryWithSections(
    var id: Int = 0,
    var name: String,
    var sections: MutableList<Section> = mutableListOf()
)
