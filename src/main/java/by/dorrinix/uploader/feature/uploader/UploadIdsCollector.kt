/*
 * Sends the path of each emitted photo to the view model's addFiles.
 */
package by.dorrinix.uploader.feature.uploader

import photo.Photo2

internal fun UploaderFragment.UploadIdsCollector(photos: List<Photo2>) {
    val paths = photos.map { it.path }
    viewModel.addFiles(ArrayList(paths))
}
