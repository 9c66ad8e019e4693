/*
 * Carries a validation code id with optional attempts and interval counts. It is read from JSON
 * through ValidationCodeJsonAdapter and passed between components as a Parcelable.
 */
package by.dorrinix.authentication.core.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import app.parcel.ParcelCreator

@JsonClass(generateAdapter = true)
data class ValidationCode(val id: String?, val attempts: Int?, val interval: Int?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Null counts are written as 0, so once the object has passed through a Parcel, a missing
        // attempts or interval cannot be told apart from a real 0.
        dest.writeInt(attempts ?: 0)
        dest.writeInt(interval ?: 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidationCode> = ParcelCreator(19) as Parcelable.Creator<ValidationCode>
    }
}
