/*
 * One name and value pair recorded for a logged request.
 */
package by.dorrinix.sm.core.backend.interceptor.logger

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LogHeader(
    val name: String?,
    val value: String,
)
