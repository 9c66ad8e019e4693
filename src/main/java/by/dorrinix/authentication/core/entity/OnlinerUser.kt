/*
 * Holds a user record that OnlinerUserJsonAdapter maps to and from JSON and that Android passes as
 * a Parcelable. Only the four constructor properties are parceled, compared and hashed.
 */
package by.dorrinix.authentication.core.entity

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class OnlinerUser(
    val userId: Long?,
    val userName: String?,
    val userEmail: String?,
    val userAvatar: String?,
) : Parcelable {

    /** The fields under the names the social link screen reads. */
    val id: Long? get() = userId
    val name: String? get() = userName
    val email: String? get() = userEmail
    val avatar: String? get() = userAvatar

    override fun toString(): String {
        return "OnlinerUser(id=$userId, name=$userName, email=$userEmail, avatar=$userAvatar)"
    }
}
