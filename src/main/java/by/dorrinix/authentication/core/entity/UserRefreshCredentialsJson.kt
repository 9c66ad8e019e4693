/*
 * Holds an access token and a Long expiry, both nullable, with no refresh token.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRefreshCredentialsJson(
  val accessToken: String?,
  val expiresIn: Long?,
)
