/*
 * Pairs a logged request with its response, which is null by default.
 */
package by.dorrinix.sm.core.backend.interceptor.logger

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogMessage(
    val request: LogRequest,
    val response: LogResponse? = null,
)
