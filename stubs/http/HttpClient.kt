// Stand-in (VK's tracer): the tracer's HTTP client under the word-package name http.HttpClient, a thin wrapper over
// OkHttp: execute(request) posts the request's body (holder.Holder: first the URL, second the okhttp3 RequestBody)
// and gives the answer with its body read (closing the answer closes nothing more).
package http

import holder.Holder
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.Closeable

class HttpClient(private val client: OkHttpClient = OkHttpClient()) {

    class Body(@JvmField val bytes: ByteArray, @JvmField val contentType: String?)

    class Answer(@JvmField val code: Int, @JvmField val message: String, @JvmField val body: Body) : Closeable {
        override fun close() {}
    }

    fun execute(request: Holder): Answer {
        val call = client.newCall(Request.Builder().url(request.first as String).post(request.second as RequestBody).build())
        call.execute().use { response ->
            val body = Body(response.body?.bytes() ?: ByteArray(0), response.body?.contentType()?.toString())
            return Answer(response.code, response.message, body)
        }
    }
}
