/*
 * Helpers for price screens: a short layout transition and parsing of typed amounts. parsePrice
 * normalises the text and rejects negatives and non-numbers. It then splits at the point into
 * whole units and at most two fractional digits, and builds a PriceAmount. Only BYN is accepted;
 * any other currency throws.
 */
package app.pricing

import android.text.TextUtils
import android.view.ViewGroup
import app.transition.DefaultTransition
import app.transition.TransitionAdapter
import app.transition.TransitionRunner
import by.dorrinix.sm.core.backend.entity.services.price.Currency
import by.dorrinix.sm.core.backend.entity.services.price.PriceAmount
import java.util.concurrent.TimeUnit

object PriceUtils {

    fun animateLayout(parent: ViewGroup, listener: TransitionAdapter? = null) {
        TransitionRunner.run(parent, DefaultTransition().apply {
            // Converting milliseconds to milliseconds leaves 90 unchanged.
            duration = TimeUnit.MILLISECONDS.toMillis(90)
            if (listener != null) addListener(listener)
        })
    }

    fun parsePrice(amount: String, currency: Currency): PriceAmount? {
        // Example: "1 234,5" becomes "1234.5".
        val prePrice = amount.replace(',', '.').replace("\\s+".toRegex(), "")
        try {
            if (prePrice.toDouble() < 0) {
                return null
            }
        } catch (e: Exception) {
            return null
        }

        val i = prePrice.indexOf(".")
        var baseVal: String
        var partialVal: String? = null
        if (i in 0..prePrice.lastIndex) {
            baseVal = prePrice.substring(0, i)
            partialVal = prePrice.substring(i + 1)
            // a single fractional digit stands for tens of kopecks
            if (partialVal.length == 1) {
                partialVal += "0"
            } else if (partialVal.length > 2) {
                partialVal = partialVal.substring(0, 2)
            }
        } else {
            baseVal = prePrice
        }

        val base: Long?
        var partial: Long = 0
        try {
            base = baseVal.toLong()
            if (!TextUtils.isEmpty(partialVal)) {
                // The first two digits after the point are added as kopecks; one digit was padded above.
                partial = (partialVal ?: "0").toInt().toLong()
            }
        } catch (e: Exception) {
            return null
        }

        when (currency) {
            Currency.BYN -> {
                // Example: "12.5" gives base 12 and partial 50, so fullPrice is 1250, which
                // becomes 12 roubles and 50 kopecks.
                val fullPrice = (if (base == null) 0L else base * 100) + partial
                val roubles = fullPrice / 100
                val penny = fullPrice % 100
                return PriceAmount(roubles, penny)
            }
            else -> throw IllegalArgumentException(String.format("Currency %s is not supported.", currency))
        }
    }

}
