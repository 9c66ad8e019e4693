/*
 * Collects the view model's cancelFlow into an UploaderEventCollector bound to this fragment.
 */
package by.dorrinix.uploader.feature.uploader

suspend fun UploaderFragment.CollectCancelFlow() {
    viewModel.cancelFlow.collect(UploaderEventCollector(this, 7))
}
