/*
 * Drops a queued image, cancels its progress entry, announces it on uploadState, and signals
 * retryFlow once the queue empties; images not in the queue are ignored.
 */
package by.dorrinix.uploader.feature.uploader

import by.dorrinix.uploader.core.entity.ImageUpload

internal suspend fun UploaderViewModel.removeImage(image: ImageUpload) {
    if (queue.contains(image)) {
        if (progressByPhoto.containsKey(image)) {
            progressByPhoto[image]?.cancel()
        }
        queue.remove(image)
        uploadState.emit(image)
        if (queue.isEmpty()) {
            retryFlow.emit(true)
        }
    }
}
