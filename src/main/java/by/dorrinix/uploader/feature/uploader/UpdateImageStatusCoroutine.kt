/*
 * Swaps a queued image for a copy carrying the new status, found by equality, and emits that copy
 * on progressFlow even when the image was not queued.
 */
package by.dorrinix.uploader.feature.uploader

import by.dorrinix.uploader.core.entity.ImageUpload
import by.dorrinix.uploader.core.entity.ImageUploadStatus

internal suspend fun UploaderViewModel.updateImageStatusCoroutine(imageUpload: ImageUpload, status: ImageUploadStatus) {
    val changed = imageUpload.copy(status = status)
    if (queue.contains(imageUpload)) {
        queue[queue.indexOf(imageUpload)] = changed
    }
    progressFlow.emit(changed)
}
