package by.dorrinix.uploader.core.backend

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore

import by.dorrinix.uploader.R
import by.dorrinix.uploader.core.entity.upload.Image

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Date

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transform

class ImageUploadCoroutine(
    private val backend: UploadBackend,
    private val imageFile: Uri,
    private val accessToken: String
) : Flow<Image> {

    private companion object {
        /**
         * The request body gets a callback that ignores both of its arguments, so upload progress
         * is not reported.
         */
        fun fileBody(file: File) = FileRequestBody(file) { _, _ -> }
    }

    override suspend fun collect(collector: FlowCollector<Image>) {
        val context = backend.context
        val convertedUri =
            // try to convert all not jpg/png to the jpg
            try {
                val contentResolver = context.contentResolver
                val mimeType = contentResolver.getType(imageFile)
                val contentType = if (mimeType != null) {
                    mimeType.toMediaTypeOrNull()
                } else {
                    null
                }
                val originalSubtype = contentType?.subtype
                // The original URI is kept when the type is unknown, not an image, or already PNG
                // or JPEG. For example, image/png passes through, while image/webp is re-encoded.
                if (contentType == null || contentType.type != "image" || originalSubtype == "png" || originalSubtype == "jpeg") {
                    imageFile
                } else {
                    val inputStream = contentResolver.openInputStream(imageFile)
                    // The declared non-null Bitmap type makes Kotlin throw if decodeStream returns
                    // null. The catch below then falls back to the original URI.
                    val bitmap: Bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                    // The temp file goes to the default temp directory and is not deleted by this
                    // method.
                    val file = File.createTempFile("image-${Date()}", ".jpg")
                    val outputStream = FileOutputStream(file)
                    outputStream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                    Uri.fromFile(file) ?: imageFile
                }
            } catch (e: Exception) {
                imageFile
            }

        // copy the image to the cache dir
        val file = run {
            val displayName = arrayOf(MediaStore.Images.ImageColumns.DISPLAY_NAME)
            val cursor =
                context.contentResolver.query(convertedUri, displayName, null, null, null)
            var name = ""
            // A null cursor means the URI's path is used directly, or an empty name if the path is
            // null.
            return@run if (cursor == null) {
                File(convertedUri.path ?: name)
            } else {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0)
                }
                cursor.close()
                val inputStream = context.contentResolver.openInputStream(convertedUri)
                if (inputStream == null) {
                    null
                } else {
                    inputStream.use { inStream ->
                        val file = File(context.cacheDir, File(name).name)
                        val outputStream = FileOutputStream(file, false)
                        inStream.copyTo(outputStream)
                        outputStream.close()
                        file
                    }
                }
            }
        }

        // This exception is thrown outside uploadFlow, so the catch there never sees it and it
        // reaches the collector.
        if (file == null) {
            throw FileNotFoundException()
        } else if (file.length() > 50 * 1024 * 1024) {
            collector.emit(
                Image(
                    status = Image.Status.ERROR,
                    errors = listOf(context.getString(R.string.error_file_limit))
                )
            )
            return
        }

        val requestBody = fileBody(file)

        // The catch below turns any upload exception into an ERROR image carrying its message, or
        // an empty string.
        // An uploaded image is polled (ImageUploadFlowLambda) until the server has processed it.
        val uploadFlow = flow<Image?> {
            // The lambda is handed this flow's collector and emits nullable Image values into it.
            UploadImageRequestLambda(backend, accessToken, file, requestBody)(this)
        }.transform { image ->
            if (image?.status == Image.Status.UPLOADED) emitAll(ImageUploadFlowLambda(backend)(image)) else emit(image)
        }
            .onStart { emit(Image(status = Image.Status.LOADING, errors = emptyList())) }
            .catch { e -> emit(Image(status = Image.Status.ERROR, errors = listOf(e.message.orEmpty()))) }

        // Nulls from the request or the polling are dropped here. The LOADING from onStart and any
        // ERROR from catch still pass through.
        collector.emitAll(uploadFlow.filterNotNull())
    }
}
