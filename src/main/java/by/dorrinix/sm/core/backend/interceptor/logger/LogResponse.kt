/*
 * Holds one logged HTTP response as nullable, mostly mutable fields plus a header list, with
 * defaults so any subset can be built; Moshi handles its JSON.
 */
package by.dorrinix.sm.core.backend.interceptor.logger

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogResponse(
    var code: Int? = null,
    var url: String? = null,
    var byteBodySize: Long? = null,
    var contentLength: Long? = null,
    var message: String? = null,
    var body: String? = null,
    var tookMs: Long? = null,
    val headers: MutableList<LogHeader> = mutableListOf(),
    val charset: String? = null
)
