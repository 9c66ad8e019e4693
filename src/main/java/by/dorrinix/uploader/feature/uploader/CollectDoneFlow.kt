/*
 * Collects the view model's doneFlow into an UploaderEventCollector bound to this fragment.
 */
package by.dorrinix.uploader.feature.uploader

suspend fun UploaderFragment.CollectDoneFlow() {
    viewModel.doneFlow.collect(UploaderEventCollector(this, 6))
}
