package by.dorrinix.authentication.core.entity

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The id is a String here, unlike the Long id of OnlinerUser.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class SocialUser(
    val userId: String?,
    val userName: String?,
    val userEmail: String?,
) : Parcelable {

    /** The fields under the names the social register and e-mail link screens read. */
    val name: String? get() = userName
    val email: String? get() = userEmail

    override fun toString(): String {
        return "SocialUser(id=$userId, name=$userName, email=$userEmail)"
    }
}
