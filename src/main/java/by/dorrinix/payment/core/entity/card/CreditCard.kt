/*
 * Describes a saved payment card that Moshi decodes from JSON keys named like its properties, and
 * every field except id may be null. Type maps the JSON strings "regular", "halva" and "cobrand"
 * to its constants.
 */
package by.dorrinix.payment.core.entity.card

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditCard(
        val id: String,
        val brand: String?,
        val subBrand: String?,
        val type: Type?,
        val product: String?,
        val first1: String?,
        val last4: String?,
        val expMonth: Int?,
        val expYear: Int?,
        val isExpired: Boolean?,
        val verificationValueRequired: Boolean?,
        val isLastUsed: Boolean?
) {
    @Keep
    enum class Type {
        @Json(name = "regular")
        REGULAR,
        @Json(name = "halva")
        HALVA,
        @Json(name = "cobrand")
        COBRAND,
    }
}
