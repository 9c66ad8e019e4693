/*
 * Carries an optional authentication title and description between Android components as a
 * Parcelable. writeToParcel writes both strings, and CREATOR reads them back in the same order to
 * rebuild the object; either value may be null.
 */
package by.dorrinix.authentication

import android.os.Parcel
import android.os.Parcelable

data class AuthenticationText(
    val authenticationTitle: String?,
    val authenticationDescription: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Field order here must match the read order in createFromParcel: title, then description.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authenticationTitle)
        dest.writeString(authenticationDescription)
    }

    companion object CREATOR :
        Parcelable.Creator<AuthenticationText> {
        override fun createFromParcel(parcel: Parcel): AuthenticationText =
            parcel.run {
                AuthenticationText(readString(), readString())
            }

        override fun newArray(size: Int): Array<AuthenticationText?> = arrayOfNulls(size)
    }
}
