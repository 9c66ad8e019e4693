/*
 * Suspend wrapper that only forwards to SectionViewModel.loadInitialData.
 */
package by.dorrinix.sm.feature.create_filter.section

class InitialLoadAction(private val viewModel: SectionViewModel) {
    suspend operator fun invoke() {
        viewModel.loadInitialData()
    }
}
