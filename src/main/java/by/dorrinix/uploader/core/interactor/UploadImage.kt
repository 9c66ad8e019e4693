package by.dorrinix.uploader.core.interactor

import android.net.Uri
import by.dorrinix.uploader.core.entity.upload.Image
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform

/**
 * The upload the uploader's view model starts (StartUploadCoroutine): the image goes up with the signed-in user's
 * current access token (UploadImageContinuation), and each of the server's answers about it is emitted.
 */
@Suppress("UNCHECKED_CAST")
fun UploadInteractorDeps.uploadImage(imageFile: Uri): Flow<Image> =
    authManager.accessTokenFlow().take(1).transform { token ->
        emitAll(UploadImageContinuation(this@uploadImage, imageFile)(token) as Flow<Image>)
    }
