/*
 * Enum of user types whose Moshi JSON names match value; @Keep preserves it.
 */
package by.dorrinix.payment.core.payment.centrifuge

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
enum class UserType(val value: String) {
    @Json(name = "user")
    USER("user"),

    @Json(name = "b2b_shop")
    B2B("b2b_shop"),
}
