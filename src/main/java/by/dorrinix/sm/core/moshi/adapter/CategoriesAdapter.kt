/*
 * Turns the section payload into categories that hold their resolved sections, and writes
 * categories back to the payload form. Reading keeps one full section list and swaps each
 * category's id list for the matching entries of that list.
 */
package by.dorrinix.sm.core.moshi.adapter

import by.dorrinix.sm.core.backend.entity.services.section.Categories
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.backend.entity.services.section.Sections
import by.dorrinix.sm.core.cache.CategoryWithSections
import by.dorrinix.sm.core.backend.entity.services.section.Category
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class CategoriesAdapter {

    /**
     * Ids with no match in the full list are dropped, so a category with no matches gets an empty
     * list. Matched sections keep the order of the category's ids. For example, ids 3 and 7 with
     * only section 3 present give that category just section 3.
     */
    @FromJson
    fun fromJson(jsonCategories: Sections): Categories {
        val allSections = jsonCategories.sections
        val result: MutableList<CategoryWithSections> = mutableListOf()
        jsonCategories.categories.forEach { jsonCategory ->
            val actualSections = mutableListOf<Section>()
            val sectionsIdsPerCategory = jsonCategory.sections
            // Resolves the category's section ids to entries of the full section list
            sectionsIdsPerCategory
                .map { Section(it.toInt(), null, "", "", "", false, false, null, false) }
                .map { allSections.indexOf(it) }
                .filter { it != -1 }
                .forEach { actualSections.add(allSections[it]) }
            val item = CategoryWithSections(jsonCategory.id, jsonCategory.name, actualSections)
            result.add(item)
        }
        return Categories(result)
    }

    /** The payload form back (Moshi takes an adapter in both directions): every category's sections, each category with its ids. */
    @ToJson
    fun toJson(categories: Categories): Sections = Sections(
        categories.categoryWithSections.flatMap { it.sections }.distinct().toMutableList(),
        categories.categoryWithSections.map { Category(it.id, it.name, it.sections.map { section -> section.id }) }
    )
}
