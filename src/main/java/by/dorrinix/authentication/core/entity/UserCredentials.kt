package by.dorrinix.authentication.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Entity representing user credentials returned from the server
 *
 * @property accessToken user's access token
 * @property refreshToken user's refresh token
 * @property expiresIn date of credentials expiration
 */
@JsonClass(generateAdapter = true)
open class UserCredentials internal constructor(
  open val accessToken: String,
  open val refreshToken: String,
  open val expiresIn: Date
) : Parcelable {

  // Missing strings in the parcel fall back to empty ones
  constructor(parcel: Parcel) : this(
    parcel.readString() ?: "",
    parcel.readString() ?: "",
    parcel.readSerializable() as Date
  )

  final override fun describeContents(): Int = 0

  /**
   * The write order must match the read order in the Parcel constructor: access token, refresh
   * token, then the expiry date.
   */
  final override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(accessToken)
    dest.writeString(refreshToken)
    dest.writeSerializable(expiresIn)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UserCredentials> = object : Parcelable.Creator<UserCredentials> {
      override fun createFromParcel(parcel: Parcel): UserCredentials = UserCredentials(parcel)

      override fun newArray(size: Int): Array<UserCredentials?> = arrayOfNulls(size)
    }
  }
}
