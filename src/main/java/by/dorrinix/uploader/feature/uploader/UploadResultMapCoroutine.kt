/*
 * Turns one upload result into a new ImageUpload state, writes it back into the queue and emits it
 * on progressFlow.
 */
package by.dorrinix.uploader.feature.uploader

import by.dorrinix.uploader.core.entity.ImageUpload
import by.dorrinix.uploader.core.entity.ImageUploadStatus
import by.dorrinix.uploader.core.entity.upload.Image
import java.util.AbstractMap
import java.util.HashMap

suspend fun UploaderViewModel.uploadResultMapCoroutine(
    imageUpload: ImageUpload,
    image: Image
) {
    val processed = Image.Status.PROCESSED == image.status
    val errors = image.errors
    // Only the first reported error is kept, and a null or empty list gives null.
    val error = if (errors.isNullOrEmpty()) {
        null
    } else {
        errors.first()
    }

    val images = image.images
    // PROCESSED gives SUCCESS, and images are copied into a HashMap only when they are an
    // AbstractMap. Any other status gives ERROR with that first error.
    val newImageUpload = if (processed) if (images is AbstractMap<*, *>) {
        imageUpload.copy(
            status = ImageUploadStatus.SUCCESS,
            images = HashMap(images as Map<String, String>)
        )
    } else imageUpload.copy(status = ImageUploadStatus.SUCCESS)
        else imageUpload.copy(status = ImageUploadStatus.ERROR, error = error)

    // An item that is no longer queued, for example after replaceImagesCoroutine, is not re-added,
    // but it is still emitted.
    if (queue.contains(imageUpload)) {
        queue[queue.indexOf(imageUpload)] = newImageUpload
    }
    progressFlow.emit(newImageUpload)

}
