/*
 * Holds both tokens and the expiry as nullable values, with the expiry as a Long.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCredentialsJson(
  val accessToken: String?,
  val refreshToken: String?,
  val expiresIn: Long?,
)
