/*
 * Holds an optional proposal count read from the proposals key and writes it to a Parcel behind a
 * presence flag.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.parcel3.EntityParcelCreator

@JsonClass(generateAdapter = true)
data class Quantity(@Json(name = "proposals") val proposalsQty: Int?) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes the single int 0. A value writes 1 and then the count, so 5 becomes the two
        // ints 1 and 5.
        if (proposalsQty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(proposalsQty)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Quantity> = EntityParcelCreator(24) as Parcelable.Creator<Quantity>
    }
}
