/*
 * Sets the executor id, then runs the section search with a null argument.
 */
package by.dorrinix.sm.feature.search.search_section

suspend fun searchExecutor(
    viewModel: SearchSectionViewModel,
    executorId: Long?,
) {
    viewModel.searchId = executorId
    viewModel.search(null)
}
