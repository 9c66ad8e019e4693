/*
 * Mutable record of one logged request; every field has a default, so a bare instance can be
 * created and filled in afterwards.
 */
package by.dorrinix.sm.core.backend.interceptor.logger

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LogRequest(
    var method: String? = null,
    var url: String? = null,
    val protocol: String? = null,
    val contentType: String? = null,
    var contentLength: Long? = null,
    val headers: MutableList<LogHeader> = mutableListOf(),
    var body: String? = null,
)
