/*
 * Sends one multipart image upload and emits the Image the server returns. The request carries a
 * bearer token, a fixed metadata type part and the file part, whose body is a FileRequestBody, so
 * upload progress reaches that body's listener.
 */
package by.dorrinix.uploader.core.backend

import by.dorrinix.uploader.core.entity.upload.Image
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class UploadImageRequestLambda(
    private val backend: UploadBackend,
    private val accessToken: String,
    private val imageFile: File,
    private val fileBody: FileRequestBody,
) {

    suspend operator fun invoke(emitter: FlowCollector<Image?>) {
        emitter.emit(
            backend.service.uploadImage(
                accessToken = String.format("Bearer %s", accessToken),
                photoMetadata = MultipartBody.Part.createFormData("meta[type]", null, "service-market-order-image".toRequestBody()),
                photo = MultipartBody.Part.createFormData("file", imageFile.name, fileBody),
            ))
    }
}
