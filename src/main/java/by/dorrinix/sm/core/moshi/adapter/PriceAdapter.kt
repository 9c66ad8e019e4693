/*
 * Reads a price and prefers the converted amount and currency under `converted.byn` when that
 * entry has both. Otherwise it falls back to the top-level amount and currency, and otherwise
 * returns an empty price. Writing always fills only the converted slot, so a written price is read
 * back through the first branch.
 */
package by.dorrinix.sm.core.moshi.adapter

import by.dorrinix.sm.core.backend.entity.services.price.Currency
import by.dorrinix.sm.core.backend.entity.services.price.Price
import by.dorrinix.sm.core.backend.entity.services.price.json.JsonConverted
import by.dorrinix.sm.core.backend.entity.services.price.json.JsonConvertedPrice
import by.dorrinix.sm.core.backend.entity.services.price.json.JsonPrice
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.ui.compose2.UiUtils
import app.pricing.PriceUtils

class PriceAdapter {

    @FromJson
    fun fromJson(jsonPrice: JsonPrice): Price {
        val currency: Currency? = jsonPrice.currency
        val convertedPrice: JsonConvertedPrice? = jsonPrice.converted?.byn
        // Both the converted currency and its amount must be non-null; if either is missing, the
        // top-level values are tried.
        if (convertedPrice != null && convertedPrice.currency != null) {
            val amount = convertedPrice.amount
            val convertedCurrency = convertedPrice.currency
            if (amount != null) {
                return Price(PriceUtils.parsePrice(amount, convertedCurrency), convertedCurrency)
            }
        }
        var amount = jsonPrice.amount
        if (amount != null && currency != null) {
            return Price(PriceUtils.parsePrice(amount, currency), currency)
        }
        // A price with neither usable pair becomes `Price(null, null)` rather than failing the
        // parse.
        return Price(null, null)
    }

    @ToJson
    fun toJson(price: Price): JsonPrice {
        // The formatted text from `UiUtils.formatPrice` goes in as the converted amount and the
        // top-level fields are null, so reading it back runs that text through
        // `PriceUtils.parsePrice`.
        return JsonPrice(JsonConverted(JsonConvertedPrice(UiUtils.formatPrice(price), price.currency)), null, null)
    }
}
