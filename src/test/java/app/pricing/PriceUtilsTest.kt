package app.pricing

import by.dorrinix.sm.core.backend.entity.services.price.Currency
import by.dorrinix.sm.core.backend.entity.services.price.PriceAmount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The price a user types: a comma is a decimal point, spaces are dropped, one fractional digit means tens of kopecks. */
class PriceUtilsTest {

    @Test
    fun spacesAndCommaAreAccepted() {
        assertEquals(PriceAmount(1234, 50), PriceUtils.parsePrice("1 234,5", Currency.BYN))
    }

    @Test
    fun twoFractionalDigitsAreKopecks() {
        assertEquals(PriceAmount(12, 5), PriceUtils.parsePrice("12.05", Currency.BYN))
    }

    @Test
    fun negativeOrMalformedGivesNull() {
        assertNull(PriceUtils.parsePrice("-3", Currency.BYN))
        assertNull(PriceUtils.parsePrice("abc", Currency.BYN))
        // No integer part before the point.
        assertNull(PriceUtils.parsePrice(".5", Currency.BYN))
    }

    @Test
    fun digitsPastTheKopecksAreNotAddedToThePrice() {
        assertEquals(PriceAmount(12, 34), PriceUtils.parsePrice("12.345", Currency.BYN))
    }
}
