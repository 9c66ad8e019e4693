package by.dorrinix.uploader.feature.photos_picker.adapter

/**
 * The screen a photo grid (app.uploader.photos.PhotoPickerAdapter) reports to: the photo picker, whose limit and
 * chosen count a photo's tap reads.
 */
interface PhotosPickerListener
