/*
 * Holds a full set of social-login credentials: the required token fields, which are passed up to
 * UserCredentials, plus an optional session id and two optional user records. Moshi serializes it
 * through UserSocialCredentialsJsonAdapter.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class UserSocialCredentials(
    override val accessToken: String,
    override val refreshToken: String,
    override val expiresIn: Date,
    val sessionId: String?,
    val socialUser: SocialUser?,
    val onlinerUser: OnlinerUser?
) : UserCredentials(accessToken, refreshToken, expiresIn)
