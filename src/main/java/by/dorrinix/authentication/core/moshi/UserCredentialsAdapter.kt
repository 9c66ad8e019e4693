/*
 * Maps UserCredentials, whose expiry is a Date, to and from UserCredentialsJson, whose expiry is a
 * number; Moshi finds the two methods by their @ToJson and @FromJson annotations.
 */
package by.dorrinix.authentication.core.moshi

import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.core.entity.UserCredentialsJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

class UserCredentialsAdapter {
    @ToJson
    fun toJson(userCredentials: UserCredentials): UserCredentialsJson {
        // expiresIn is written out as the Date's epoch milliseconds.
        return UserCredentialsJson(
            accessToken = userCredentials.accessToken,
            refreshToken = userCredentials.refreshToken,
            expiresIn = userCredentials.expiresIn.time
        )
    }

    @FromJson
    fun fromJson(userCredentialsJson: UserCredentialsJson): UserCredentials {
        val aCreditDate = Date()
        // expiresIn counts seconds from now, so 3600 gives the current time plus 3,600,000 ms; a
        // null value counts as 0, which leaves the expiry at the current time.
        aCreditDate.time += (userCredentialsJson.expiresIn ?: 0L) * 1000
        return UserCredentials(
            accessToken = userCredentialsJson.accessToken ?: "",
            refreshToken = userCredentialsJson.refreshToken ?: "",
            expiresIn = aCreditDate
        )
    }
}
