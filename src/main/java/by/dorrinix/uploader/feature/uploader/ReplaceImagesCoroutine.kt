/*
 * Replaces the whole queue with the given images and emits the queue on errorFlow when it is
 * non-empty.
 */
package by.dorrinix.uploader.feature.uploader

import by.dorrinix.uploader.core.entity.ImageUpload

suspend fun UploaderViewModel.replaceImagesCoroutine(images: List<ImageUpload>) {
    queue.clear()
    queue.addAll(images)
    if (queue.isNotEmpty()) {
        errorFlow.emit(queue)
    }
}
