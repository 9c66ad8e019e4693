/*
 * Maps social-login credentials between the domain class, which holds a Date expiry, and the JSON
 * class, which holds a numeric one. Tokens and sessionId pass through by value, while socialUser
 * and onlinerUser are handed across as they are in both directions.
 */
package by.dorrinix.authentication.core.moshi

import by.dorrinix.authentication.core.entity.UserSocialCredentials
import by.dorrinix.authentication.core.entity.UserSocialCredentialsJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

class UserSocialCredentialsAdapter {
    @ToJson
    fun toJson(userSocialCredentials: UserSocialCredentials): UserSocialCredentialsJson {
        // The arguments are positional, so their order must follow the JSON class's constructor
        // parameters.
        return UserSocialCredentialsJson(
            userSocialCredentials.accessToken,
            userSocialCredentials.refreshToken,
            userSocialCredentials.expiresIn.time,
            userSocialCredentials.sessionId,
            userSocialCredentials.socialUser,
            userSocialCredentials.onlinerUser
        )
    }

    @FromJson
    fun fromJson(userSocialCredentialsJson: UserSocialCredentialsJson): UserSocialCredentials {
        val aCreditDate = Date()
        // The expiry counts seconds from now, so 60 gives now plus 60,000 ms and null gives now;
        // missing tokens and sessionId become empty strings, while socialUser and onlinerUser have
        // no fallback.
        aCreditDate.time += (userSocialCredentialsJson.expiresIn ?: 0L) * 1000
        return UserSocialCredentials(
            userSocialCredentialsJson.accessToken ?: "",
            userSocialCredentialsJson.refreshToken ?: "",
            aCreditDate,
            userSocialCredentialsJson.sessionId ?: "",
            userSocialCredentialsJson.socialUser,
            userSocialCredentialsJson.onlinerUser
        )
    }
}
