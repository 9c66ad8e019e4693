/*
 * Holds an address with an optional IBAN and BIC, read from and written to JSON under the same
 * keys.
 */
package by.dorrinix.sm.core.backend.entity.services.requisites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequisitesBody(
    @Json(name = "address") val address: String,
    @Json(name = "iban") val iban: String?,
    @Json(name = "bic") val bic: String?
)
