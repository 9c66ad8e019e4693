// Stand-in: OkHttp's ResponseBody under its minified name Lc.d0_2 (a subclass). Retrofit hands the API a real
// ResponseBody; xe.g_2 wraps it into this type (see Wrapped).
package Lc

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource

abstract class d0_2 : ResponseBody() {

    /** A received body under this type: every call goes to the real body. */
    class Wrapped(private val body: ResponseBody) : d0_2() {
        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource = body.source()

        override fun close() = body.close()
    }
}
