// Stand-in: OkHttp's RequestBody.create(text, media type) under the word-package name http.RequestBodies.
package http

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object RequestBodies {
    @JvmStatic
    fun create(contentType: String, body: String): RequestBody = body.toRequestBody(contentType.toMediaType())
}
