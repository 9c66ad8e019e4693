/*
 * Suspends, collecting progressFlow with UploaderEventCollector case 1, until cancelled or the
 * flow completes.
 */
package by.dorrinix.uploader.feature.uploader

internal suspend fun UploaderFragment.ObserveSecondFlow() {
    viewModel.progressFlow.collect(UploaderEventCollector(this, 1))
}
