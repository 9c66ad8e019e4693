/*
 * Social sign-in request body whose fields are all nullable strings. Every field except type
 * defaults to null, and each @Json name gives its snake_case key.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialAuthBody(
    @Json(name = "type") val type: String?,
    @Json(name = "access_token")
    val accessToken: String? = null,
    @Json(name = "auth_code")
    val authCode: String? = null,
    @Json(name = "id_token")
    val idToken: String? = null,
    @Json(name = "code_verifier")
    val codeVerifier: String? = null,
    @Json(name = "device_id")
    val deviceId: String? = null,
    @Json(name = "state")
    val state: String? = null,
)
