/*
 * Rebuilds PriceAmount objects through its Parcel constructor and supplies null-filled arrays for
 * Android's Parcelable machinery.
 */
package app.model.parcel

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.sm.core.backend.entity.services.price.PriceAmount

class PriceAmountCreator : Parcelable.Creator<PriceAmount> {
    override fun createFromParcel(parcel: Parcel): PriceAmount = PriceAmount(parcel)
    override fun newArray(size: Int): Array<PriceAmount?> = arrayOfNulls(size)
}
