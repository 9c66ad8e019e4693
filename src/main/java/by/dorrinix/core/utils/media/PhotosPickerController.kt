/*
 * Forwards the optional fragment and the listener to UploadLauncher and exposes the optional
 * picker activity as a property, adding no behaviour of its own.
 */
package by.dorrinix.core.utils.media

import by.dorrinix.uploader.feature.photos_picker.PhotosPickerActivity
import by.dorrinix.uploader.feature.uploader.Listener
import by.dorrinix.uploader.feature.uploader.UploaderFragment
import by.dorrinix.uploader.feature.uploader.UploadLauncher

class PhotosPickerController(
	val activity: PhotosPickerActivity?,
	fragment: UploaderFragment?,
	listener: Listener
) : UploadLauncher(fragment, listener)
