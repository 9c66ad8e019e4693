/*
 * Binds the interactor deps and an image Uri, then for each access token returns the flow built by
 * ImageUploadCoroutine from the upload backend.
 */
package by.dorrinix.uploader.core.interactor

import android.net.Uri
import by.dorrinix.uploader.core.backend.ImageUploadCoroutine
import kotlinx.coroutines.flow.Flow

class UploadImageContinuation(
    private val deps: UploadInteractorDeps,
    private val imageFile: Uri
) {

    suspend operator fun invoke(
        accessToken: String
    ): Flow<*> {
        return with(deps) {
            ImageUploadCoroutine(uploadBackend, imageFile, accessToken)
        }
    }
}
