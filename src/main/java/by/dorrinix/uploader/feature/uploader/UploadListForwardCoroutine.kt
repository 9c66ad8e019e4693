/*
 * Passes each list loaded in permissionCheckCoroutine to statusFlow unchanged.
 */
package by.dorrinix.uploader.feature.uploader

import by.dorrinix.uploader.core.entity.ImageUpload

suspend fun UploaderViewModel.uploadListForwardCoroutine(
    uploads: List<Any>
) {
    statusFlow.emit(uploads)
}
