package by.dorrinix.authentication.core.entity

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Entity representing user credentials after refresh
 *
 * @property accessToken user's access token
 * @property expiresIn date of credentials expiration
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class UserRefreshCredentials(
     val accessToken: String,
     val expiresIn: Date
) : Parcelable
