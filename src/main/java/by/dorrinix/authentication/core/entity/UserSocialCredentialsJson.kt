/*
 * A loose mirror of UserSocialCredentials in which every field may be null and expires_in is a raw
 * Long. It is read and written by UserSocialCredentialsJsonJsonAdapter.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSocialCredentialsJson(
    val accessToken: String?,
    val refreshToken: String?,
    val expiresIn: Long?,
    val sessionId: String?,
    val socialUser: SocialUser?,
    val onlinerUser: OnlinerUser?
)
