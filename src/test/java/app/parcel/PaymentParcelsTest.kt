/*
 * Each test writes an entity into a Parcel and reads it back through a creator, then compares the
 * two with equals. So every field an entity's equals checks must survive the write and the read.
 */
package app.parcel

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.payment.core.entity.payment.Limits
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import by.dorrinix.payment.core.entity.payment.Price
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.AccountBalanceEntity
import payment.PaymentMethodEntity
import payment.card.CreditCardEntity
import photo.Photo

/**
 * A chosen payment method travels between the payment screens in an Intent: written by each
 * entity, read back by the app's parcel creator.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentParcelsTest {

    /**
     * The result is read inside try, so the parcel is recycled even when the write or the read
     * throws.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<*>): Any? {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Rewinding is needed because after writing, the data position is at the end, and the
            // creator would read nothing that was written.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun aSavedCardAndItsMethodComeBackWhole() {
        val card = CreditCardEntity("card-1", true, true, 7, "visa", 3, 29, 2029)
        assertEquals(card, roundTrip(card, CreditCardEntity.CREATOR))

        val method = PaymentMethodEntity(PaymentMethodType.CARD, "Visa •••• 1111", card, Limits("1.00", "5000.00"), true)
        // The method is read back through ParcelCreator(11), not a CREATOR of its own, and it
        // comes back with its nested card and limits.
        assertEquals(method, roundTrip(method, ParcelCreator(11)))
    }

    @Test
    fun theAccountBalanceKeepsAMissingBalanceMissing() {
        assertEquals(AccountBalanceEntity(Price("12.50", "BYN")), roundTrip(AccountBalanceEntity(Price("12.50", "BYN")), ParcelCreator(10)))
        // A null balance must come back as null, not as an empty or default Price.
        assertEquals(AccountBalanceEntity(null), roundTrip(AccountBalanceEntity(null), ParcelCreator(10)))
    }

    @Test
    fun aPickedPhotoKeepsItsUri() {
        val photo = Photo(5, Uri.parse("content://media/external/images/media/5"))
        assertEquals(photo, roundTrip(photo, Photo.CREATOR))
    }
}
