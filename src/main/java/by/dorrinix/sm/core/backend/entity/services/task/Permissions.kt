/*
 * Holds six boolean task permissions, each false unless set, and flattens them into a Parcel as
 * six ints. withoutReview returns a copy with only review cleared and leaves the source instance
 * unchanged.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.parcel3.EntityParcelCreator

@JsonClass(generateAdapter = true)
data class Permissions(
    @Json(name = "close") val close: Boolean = false,
    @Json(name = "accept") val accept: Boolean = false,
    @Json(name = "review") val review: Boolean = false,
    @Json(name = "edit") val edit: Boolean = false,
    @Json(name = "delete") val delete: Boolean = false,
    @Json(name = "propose") val propose: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes 1 for true and 0 for false in declaration order: close, accept, review, edit, delete,
     * propose. Changing this order changes the Parcel layout.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (close) 1 else 0)
        dest.writeInt(if (accept) 1 else 0)
        dest.writeInt(if (review) 1 else 0)
        dest.writeInt(if (edit) 1 else 0)
        dest.writeInt(if (delete) 1 else 0)
        dest.writeInt(if (propose) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Permissions> = EntityParcelCreator(23) as Parcelable.Creator<Permissions>

        /**
         * The other five flags are carried over as they are; review is set false even if it was
         * already false.
         */
        @JvmStatic
        fun withoutReview(from: Permissions) = from.copy(review = false)
    }
}
