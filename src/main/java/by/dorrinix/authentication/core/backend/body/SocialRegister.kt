/*
 * Request body pairing a nullable session id with a required email.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialRegister(
    val sessionId: String?,
    val email: String,
)
