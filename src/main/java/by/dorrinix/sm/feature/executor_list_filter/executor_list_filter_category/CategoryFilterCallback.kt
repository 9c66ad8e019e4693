/*
 * Turns one callback into three controller actions chosen by dummy: 0 searches by text, 1 toggles
 * a section, and any other value searches sections.
 */
package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_category

import model.SectionItem

class CategoryFilterCallback(private val target: ExecutorListFilterCategoryController, val dummy: kotlin.Int) :
    Function1<Any?, kotlin.Unit> {
    override fun invoke(value: Any?) {
        when (dummy) {
            0 -> target.search(value as String)
            1 -> target.toggleSection(value as SectionItem)
            else -> target.searchSections(value as String)
        }
    }
}
