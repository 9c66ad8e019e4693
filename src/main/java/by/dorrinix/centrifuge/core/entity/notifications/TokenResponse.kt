/*
 * Holds user, timestamp and token as required, non-null strings.
 */
package by.dorrinix.centrifuge.core.entity.notifications

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenResponse(
    val user: String,
    val timestamp: String,
    val token: String
)
