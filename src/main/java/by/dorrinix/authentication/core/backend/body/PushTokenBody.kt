/*
 * Request body pairing an optional uuid with an optional token string.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushTokenBody(
    val uuid: String?,
    val token: String?,
)
