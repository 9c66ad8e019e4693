/*
 * Resets the category search query to the hint string, then reruns section search with no query.
 */
package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_category

import android.content.Context
import by.dorrinix.sm.R

suspend fun CategoryTitleCoroutine(
    viewModel: ExecutorListFilterCategoryController,
    context: Context
) {
    viewModel.searchQuery = context.getString(R.string.executorList_categories_hint)
    viewModel.searchSections(null)
}
