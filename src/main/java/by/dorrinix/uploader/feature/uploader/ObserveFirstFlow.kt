/*
 * Suspends, collecting photosFlow with UploaderEventCollector case 0, until cancelled or the flow
 * completes.
 */
package by.dorrinix.uploader.feature.uploader

internal suspend fun UploaderFragment.ObserveFirstFlow() {
    viewModel.photosFlow.collect(UploaderEventCollector(this, 0))
}
