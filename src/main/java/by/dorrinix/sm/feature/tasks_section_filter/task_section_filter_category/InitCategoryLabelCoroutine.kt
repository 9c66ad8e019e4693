/*
 * Sets the presenter's searchQuery to the category hint text, then runs searchSections with no
 * query.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_category

import android.content.Context
import by.dorrinix.sm.R

suspend fun CategoryFilterPresenter.initCategoryLabel(context: Context) {
    searchQuery = context.getString(R.string.tasks_section_filter_category_hint)
    searchSections(null)
}
