/*
 * A function object that routes one query to CategoryFilterPresenter by type. SEARCH and any
 * unlisted type expect a String, TOGGLE_SECTION expects a SectionItem, and a wrong type throws on
 * the cast.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_category

import model.SectionItem

class CategoryCallback(val viewModel: CategoryFilterPresenter, val type: Int) : (Any?) -> Unit {

    override fun invoke(query: Any?) {
        when (type) {
            SEARCH -> viewModel.search(query as String)
            TOGGLE_SECTION -> viewModel.toggleSection(query as SectionItem)
            else -> viewModel.searchSections(query as String)
        }
    }

    companion object {
        const val SEARCH = 0
        const val TOGGLE_SECTION = 1
    }
}
