/*
 * A Parcelable card record whose fields are written in declaration order, with booleans stored as
 * 1 or 0 ints. The CREATOR comes from ParcelCreator(9), which must read the fields back in that
 * same order.
 */
package payment.card

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator
import payment.PaymentDetails

data class CreditCardEntity(
    val cardId: String,
    val cvvRequired: Boolean,
    val isSelected: Boolean,
    val creditCardIcon: Int,
    val creditCardBrand: String?,
    val expMonth: Int,
    val expYear: Int,
    val expYearFull: Int
) : PaymentDetails, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCardEntity> =
            ParcelCreator(9) as Parcelable.Creator<CreditCardEntity>
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Reordering these writes breaks the matching reader unless it changes too.
        // creditCardBrand may be null, which writeString accepts.
        dest.writeString(cardId)
        dest.writeInt(if (cvvRequired) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(creditCardIcon)
        dest.writeString(creditCardBrand)
        dest.writeInt(expMonth)
        dest.writeInt(expYear)
        dest.writeInt(expYearFull)
    }
}
