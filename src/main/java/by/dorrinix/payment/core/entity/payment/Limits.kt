/*
 * Holds a minimum and a maximum as strings, decoded from JSON and passed between Android
 * components as a Parcelable.
 */
package by.dorrinix.payment.core.entity.payment

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import app.parcel.ParcelCreator

@JsonClass(generateAdapter = true)
data class Limits(
    val min: String?,
    val max: String?,
): Parcelable {
    override fun describeContents() = 0
    /**
     * Writes min, then max, and either may be null; whatever reads the parcel must read two
     * strings in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.min)
        dest.writeString(this.max)
    }

    companion object {

        // Shared creator; the index selects the Limits variant
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Limits> = ParcelCreator(7) as Parcelable.Creator<Limits>
    }
}
