/*
 * Collects the view model's statusFlow into an UploaderEventCollector bound to this fragment.
 */
package by.dorrinix.uploader.feature.uploader

suspend fun UploaderFragment.CollectStatusFlow() {
    viewModel.statusFlow.collect(UploaderEventCollector(this, 5))
}
