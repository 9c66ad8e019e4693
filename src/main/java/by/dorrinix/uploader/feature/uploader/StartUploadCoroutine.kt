/*
 * Begins one upload: it marks the item LOADING in a separate job, then collects
 * interactor.uploadImage in viewModelScope. Each result goes to uploadResultMapCoroutine, and
 * failures go to uploadRetryCoroutine.
 */
package by.dorrinix.uploader.feature.uploader

import androidx.lifecycle.viewModelScope
import by.dorrinix.core.network.handleErrors
import by.dorrinix.uploader.core.interactor.uploadImage
import by.dorrinix.uploader.core.entity.ImageUpload
import by.dorrinix.uploader.core.entity.ImageUploadStatus
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

suspend fun UploaderViewModel.startUploadCoroutine(imageUpload: ImageUpload) {
    // This is launched rather than awaited, so the status update has no fixed order relative to
    // the upload results.
    viewModelScope.launch {
        updateImageStatusCoroutine(imageUpload, ImageUploadStatus.LOADING)
    }

    interactor.uploadImage(imageUpload.imageFile)
        .onEach { image ->
            uploadResultMapCoroutine(imageUpload, image)
        }.handleErrors { throwable ->
            uploadRetryCoroutine(imageUpload, throwable)
        }.launchIn(viewModelScope)
}
