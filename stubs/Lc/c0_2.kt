// Stand-in: OkHttp's ResponseBody factory (ResponseBody.Companion) under its minified name Lc.c0_2: `c` makes a
// body of the given text and media type, as an Lc.d0_2.
package Lc

import okhttp3.MediaType
import okhttp3.ResponseBody.Companion.toResponseBody

object c0_2 {
    @JvmStatic
    fun c(content: String, mediaType: MediaType?): d0_2 = d0_2.Wrapped(content.toResponseBody(mediaType))
}
