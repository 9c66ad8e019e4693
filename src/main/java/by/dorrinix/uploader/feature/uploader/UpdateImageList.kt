/*
 * Converts the photos to their paths and passes them to viewModel.addFiles as an ArrayList.
 */
package by.dorrinix.uploader.feature.uploader

import photo.Photo

fun UploaderFragment.UpdateImageList(list: List<Photo>) {
    viewModel.addFiles(ArrayList(list.map { it.path }))
}
