/*
 * Streams a file as a request body for uploads. The content type comes from the file extension,
 * and the length comes from the file size. writeTo copies the file in 2048-byte chunks and posts a
 * progress callback to the main thread for each chunk, so the listener runs on the UI thread.
 */
package by.dorrinix.uploader.core.backend

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import logging.Logger
import app.network2.MediaType
import okhttp3.MediaType.Companion.toMediaType
import app.network2.RequestBody
import okio.BufferedSink
import progress.EncodingUtils
import java.io.File

class FileRequestBody(
    private val imageFile: File,
    val progressListener: EncodingUtils?,
) : RequestBody() {

    /**
     * Each runnable captures the counts at the moment it is posted, so a late callback still
     * reports that moment.
     */
    private class UploadProgressRunnable(
        private val request: FileRequestBody,
        private val uploadedBytes: Long,
        private val totalBytes: Long,
    ) : Runnable {

        override fun run() {
            request.progressListener?.onProgress(uploadedBytes, totalBytes)
        }
    }

    override fun contentType(): MediaType {
        val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(imageFile).toString())
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        // For example, photo.png gives image/png, while a name with no known extension falls back
        // to image/jpeg.
        return when {
            mimeType?.isNotEmpty() == true -> mimeType.toMediaType()
            else -> "image/jpeg".toMediaType()
        }
    }

    override fun contentLength(): Long {
        // This must match what writeTo sends, and File.length() returns 0 for a missing file.
        return imageFile.length()
    }

    override fun writeTo(sink: BufferedSink) {
        val fileLength = imageFile.length()
        val buffer = ByteArray(2048)
        imageFile.inputStream().use {
            var uploaded: Long = 0

            val handler = Handler(Looper.getMainLooper())

            try {
                while (true) {
                    val read = it.read(buffer)
                    if (read == -1) {
                        break
                    }
                    // Progress is posted before the counter grows, so a 5000-byte file reports 0,
                    // 2048 and 4096 out of 5000.
                    handler.post(UploadProgressRunnable(this@FileRequestBody, uploaded, fileLength))
                    uploaded += read.toLong()
                    sink.write(buffer, 0, read)
                }
                Logger.info("Finish upload = ${System.currentTimeMillis()}")
            } catch (e: Exception) {
                Logger.info("Error upload")
                Logger.error(e)
                // The exception is rethrown after logging so the HTTP call fails instead of
                // sending a truncated body.
                throw e
            }
        }
    }
}
