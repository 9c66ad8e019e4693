/*
 * Payment method kinds, each mapped by @Json to the string Moshi reads and writes; @Keep stops
 * code shrinking from breaking that mapping.
 */
package by.dorrinix.payment.core.entity.payment

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
enum class PaymentMethodType {
    @Json(name = "card")
    CARD,

    @Json(name = "new_card")
    NEW_CARD,

    @Json(name = "erip")
    ERIP,

    @Json(name = "ipay")
    IPAY,

    @Json(name = "cashless")
    CASHLESS,

    @Json(name = "account")
    ACCOUNT,
}
