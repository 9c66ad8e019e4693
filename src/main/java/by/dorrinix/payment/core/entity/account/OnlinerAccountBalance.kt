/*
 * Has the same shape as BalancePayload: one optional Price read from the JSON key "balance".
 */
package by.dorrinix.payment.core.entity.account

import by.dorrinix.payment.core.entity.payment.Price
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlinerAccountBalance(
    @Json(name = "balance") val balance: Price?
)
