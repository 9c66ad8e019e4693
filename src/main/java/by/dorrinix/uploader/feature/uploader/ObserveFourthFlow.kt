/*
 * Suspends, collecting retryFlow with UploaderEventCollector case 3, which acts only on true.
 */
package by.dorrinix.uploader.feature.uploader

internal suspend fun UploaderFragment.ObserveFourthFlow() {
    viewModel.retryFlow.collect(UploaderEventCollector(this, 3))
}
