/*
 * Suspends, collecting errorFlow with UploaderEventCollector case 2, until cancelled or the flow
 * completes.
 */
package by.dorrinix.uploader.feature.uploader

internal suspend fun UploaderFragment.ObserveThirdFlow() {
    viewModel.errorFlow.collect(UploaderEventCollector(this, 2))
}
