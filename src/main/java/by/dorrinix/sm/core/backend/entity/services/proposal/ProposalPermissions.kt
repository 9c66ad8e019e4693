/*
 * Holds three permission flags for a proposal that are read from JSON and passed between Android
 * components as a Parcelable. Each flag goes into the parcel as an int, 1 for true and 0 for
 * false, in the order comment, delete, edit.
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProposalPermissions(
    @Json(name = "comment") val comment: Boolean,
    @Json(name = "delete") val delete: Boolean,
    @Json(name = "edit") val edit: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flag: Int) = with(dest) {
        writeInt(if (comment) 1 else 0)
        writeInt(if (delete) 1 else 0)
        writeInt(if (edit) 1 else 0)
    }

    companion object {

        @Suppress("Unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProposalPermissions> {
            // The read order must match writeToParcel exactly, and any non-zero int reads back as
            // true.
            override fun createFromParcel(parcel: Parcel) = ProposalPermissions(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<ProposalPermissions>(size)
        }
    }
}
