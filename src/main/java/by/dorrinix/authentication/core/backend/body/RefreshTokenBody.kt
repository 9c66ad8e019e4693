/*
 * Request body holding a single non-null refreshToken string.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenBody(
    val refreshToken: String
)
