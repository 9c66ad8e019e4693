/*
 * Holds the account balance parsed from a JSON object's "balance" key, which is null when that key
 * is absent.
 */
package by.dorrinix.sm.core.backend.entity.payment

import by.dorrinix.sm.core.backend.entity.services.price.json.JsonPrice
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlinerAccountBalance(
    @Json(name = "balance") val balance: JsonPrice?
)
