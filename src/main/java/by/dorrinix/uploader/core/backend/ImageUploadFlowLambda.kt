/*
 * Polls the backend for an uploaded image until it is ready. The inner flow fetches the image by
 * URL, or emits null when there is none. ReadyImageCollector then lets only finished images
 * through and throws NotReadyException otherwise, and retryWhen waits one second and collects
 * again.
 */
package by.dorrinix.uploader.core.backend

import by.dorrinix.uploader.core.backend.exception.NotReadyException
import by.dorrinix.uploader.core.entity.upload.Image
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen

class ImageUploadFlowLambda(private val backend: UploadBackend) {

    suspend operator fun invoke(image: Image): Flow<Image?> {
        val url = image.url
        val source: Flow<Image?> = when {
            // The flow is cold, so every retry calls getImage again.
            url != null -> flow {
                emit(backend.service.getImage(url))
            }
            else -> flow {
                emit(null)
            }
        }
        // Poll again while the image is still being processed
        return flow<Image?> { source.collect(ReadyImageCollector(this)) }
            .retryWhen { e, _ ->
                when (e) {
                    is NotReadyException -> {
                        delay(1000)
                        true
                    }
                    else -> false
                }
            }
    }
}
