/*
 * Does the same Date-to-number expiry mapping for a refresh response, which carries only an access
 * token and an expiry and no refresh token.
 */
package by.dorrinix.authentication.core.moshi

import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.authentication.core.entity.UserRefreshCredentialsJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

class UserRefreshCredentialsAdapter {
    @ToJson
    fun toJson(userRefreshCredentials: UserRefreshCredentials): UserRefreshCredentialsJson {
        // Writes the absolute expiry as epoch milliseconds.
        return UserRefreshCredentialsJson(
            accessToken = userRefreshCredentials.accessToken,
            expiresIn = userRefreshCredentials.expiresIn.time
        )
    }

    @FromJson
    fun fromJson(userRefreshCredentialsJson: UserRefreshCredentialsJson): UserRefreshCredentials {
        val aCreditDate = Date()
        // The JSON expiry is relative and in seconds, so 900 becomes now plus 900,000 ms; a
        // missing value leaves the expiry at now, and a missing token becomes an empty string.
        aCreditDate.time += (userRefreshCredentialsJson.expiresIn ?: 0L) * 1000
        return UserRefreshCredentials(
            accessToken = userRefreshCredentialsJson.accessToken ?: "",
            expiresIn = aCreditDate
        )
    }
}
