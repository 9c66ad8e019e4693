/*
 * Recovers from a failed upload when the error body parses as an Image that lists errors, and
 * emits that image downstream; otherwise the original exception is rethrown.
 */
package by.dorrinix.uploader.core.backend

import by.dorrinix.uploader.core.entity.upload.Image
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class UploadErrorRecoveryLambda(private val backend: UploadBackend) {
    private val Throwable.image: Image? get() = backend.auth.parseErrorBody(this, Image::class.java)

    suspend operator fun invoke(emitter: FlowCollector<Image?>, e: Throwable) {
        Logger.error(e)
        // An error body that cannot be parsed as an Image rethrows the original failure.
        val image = e.image ?: throw e
        if (image.errors.isNullOrEmpty().not()) {
            emitter.emit(image)
        } else {
            throw e
        }
    }
}
