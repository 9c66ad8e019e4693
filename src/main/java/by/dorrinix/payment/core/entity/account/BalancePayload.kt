/*
 * Holds an account balance as an optional Price that Moshi reads from JSON.
 */
package by.dorrinix.payment.core.entity.account

import by.dorrinix.payment.core.entity.payment.Price
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BalancePayload(
    val balance: Price?
)
