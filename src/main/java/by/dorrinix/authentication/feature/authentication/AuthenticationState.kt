/*
 * Carries a two-factor challenge (request url, HTTP method, body, tries, interval and phone) as a
 * Parcelable with value equality. A Parcel stores no field names, so writeToParcel and
 * createFromParcel must handle the same fields in the same order with the same types. The HTTP
 * method crosses the parcel as its enum name.
 */
package by.dorrinix.authentication.feature.authentication

import android.os.Parcel
import android.os.Parcelable
import app.error.HttpMethod

class AuthenticationState(
    val url: String,
    val method: HttpMethod,
    val body: String?,
    val tries: Int,
    val interval: Int,
    val phone: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(url)
            // The method is restored with HttpMethod.valueOf, so renaming a constant makes reading
            // previously written data throw.
            writeString(method.name)
            writeString(body)
            writeInt(tries)
            writeInt(interval)
            writeString(phone)
        }
    }

    override fun describeContents() = 0

    /**
     * equals and hashCode cover the same six fields, so equal instances hash alike. A StateFlow
     * also skips a new value equal to its current one, so re-emitting an identical challenge does
     * not notify collectors.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthenticationState) return false

        if (url != other.url) return false
        if (method != other.method) return false
        if (body != other.body) return false
        if (tries != other.tries) return false
        if (interval != other.interval) return false
        if (phone != other.phone) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + method.hashCode()
        // A null body or phone contributes 0 to the combined hash.
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + tries
        result = 31 * result + interval
        result = 31 * result + (phone?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TwoFactoryData(url=$url, method=$method, body=$body, tries=$tries, interval=$interval, phone=$phone)"
    }

    companion object CREATOR : Parcelable.Creator<AuthenticationState> {
        /**
         * The url and method use !! because they are written from non-null fields, while the body
         * and phone may come back null.
         */
        override fun createFromParcel(parcel: Parcel): AuthenticationState =
            AuthenticationState(
                parcel.readString()!!,
                HttpMethod.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<AuthenticationState?> = arrayOfNulls(size)
    }
}
