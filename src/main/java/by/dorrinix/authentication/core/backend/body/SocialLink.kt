/*
 * Social link request: nullable sessionId, required password, and optional login defaulting to
 * null.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialLink(
    val sessionId: String?,
    val password: String,
    val login: String? = null,
)
