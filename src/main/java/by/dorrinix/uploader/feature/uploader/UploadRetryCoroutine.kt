/*
 * Handles a failed upload: it logs the error, marks the item RETRY in a separate launched job and
 * emits the throwable on photosFlow.
 */
package by.dorrinix.uploader.feature.uploader

import androidx.lifecycle.viewModelScope
import by.dorrinix.uploader.core.entity.ImageUpload
import by.dorrinix.uploader.core.entity.ImageUploadStatus
import kotlinx.coroutines.launch
import logging.Logger

suspend fun UploaderViewModel.uploadRetryCoroutine(
    imageUpload: ImageUpload,
    error: Throwable
) {
    Logger.instance.e(error)
    viewModelScope.launch {
        updateImageStatusCoroutine(imageUpload, ImageUploadStatus.RETRY)
    }
    photosFlow.emit(error)
}
