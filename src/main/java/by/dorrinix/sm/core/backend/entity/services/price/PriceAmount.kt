/*
 * Holds a money amount as whole units plus subunits and exposes it as a BigDecimal. Its Parcelable
 * code is written by hand, not generated.
 */
package by.dorrinix.sm.core.backend.entity.services.price

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import formatting.Locales
import java.math.BigDecimal

@Keep
data class PriceAmount(
    val units: Long,
    val subunits: Long
) : Parcelable {
    /**
     * Builds text from both parts, zero-padding subunits to two digits, then parses it. For
     * example, units 12 and subunits 5 give "12.05".
     */
    val price: BigDecimal
        get()=BigDecimal("$units.${"%02d".format(Locales.DEFAULT, subunits)}")

    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readLong())

    /**
     * Writes units and then subunits, and the Parcel constructor reads them back in that same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(units)
        parcel.writeLong(subunits)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PriceAmount> {
        override fun createFromParcel(parcel: Parcel): PriceAmount = PriceAmount(parcel)

        override fun newArray(size: Int): Array<PriceAmount?> = arrayOfNulls(size)
    }
}
