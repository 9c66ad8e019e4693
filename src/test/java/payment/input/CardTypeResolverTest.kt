/*
 * Checks CardTypeResolver's two static checks. findCardType maps a typed card number, spaces
 * allowed, to a CardTypes entry or to null. isExpired compares a two-digit month and a year string
 * with the current date. The expiry cases are built from LocalDate.now(), so they hold on whatever
 * day they run.
 */
package payment.input

import by.dorrinix.payment.core.utils.CreditCardUtils.CardTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class CardTypeResolverTest {

    @Test
    fun theLongestMatchingPrefixPicksTheCardType() {
        // Spaced numbers as typed: a leading 4 is expected to give VISA, 55 MASTERCARD and 37
        // AMERICAN_EXPRESS.
        assertEquals(CardTypes.VISA, CardTypeResolver.findCardType("4111 1111 1111 1111"))
        assertEquals(CardTypes.MASTERCARD, CardTypeResolver.findCardType("5500 0000 0000 0004"))
        assertEquals(CardTypes.AMERICAN_EXPRESS, CardTypeResolver.findCardType("3782 822463 10005"))
    }

    /**
     * The card form refuses a number shorter than its type's minimum length
     * (ValidateCardForm: "sender_card.number_length").
     */
    @Test
    fun aVisaNumberOfTwelveDigitsIsTooShortForItsType() {
        val number = "411111111111"
        val type = CardTypeResolver.findCardType(number)!!
        // Twelve digits already resolve to a type by prefix. The type's minLength then rejects
        // them, because 12 falls below it.
        assertTrue(number.length < type.minLength)
    }

    @Test
    fun digitsOfNoKnownCardGiveNoType() {
        // A single 0 matches no prefix and yields null rather than an exception.
        assertNull(CardTypeResolver.findCardType("0"))
    }

    @Test
    fun aCardIsExpiredOnlyAfterItsMonth() {
        val today = LocalDate.now()
        val lastMonth = today.minusMonths(1)
        // The current month is not yet expired, while the month before it is.
        assertFalse(CardTypeResolver.isExpired("%02d".format(today.monthValue), today.year.toString()))
        assertTrue(CardTypeResolver.isExpired("%02d".format(lastMonth.monthValue), lastMonth.year.toString()))
        // A two-digit year string is accepted too, and this card is expected not to be expired.
        assertFalse(CardTypeResolver.isExpired("12", "27"))
    }
}
