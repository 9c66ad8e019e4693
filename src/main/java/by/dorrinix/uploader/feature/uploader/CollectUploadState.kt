/*
 * Collects the view model's uploadState into an UploaderEventCollector bound to this fragment.
 */
package by.dorrinix.uploader.feature.uploader

suspend fun UploaderFragment.CollectUploadState() {
    viewModel.uploadState.collect(UploaderEventCollector(this, 4))
}
