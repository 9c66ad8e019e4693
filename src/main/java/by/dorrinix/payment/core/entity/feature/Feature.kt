/*
 * Pairs a project and a feature name, both optional and read from JSON keys of the same names.
 */
package by.dorrinix.payment.core.entity.feature

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Feature(
    @Json(name = "project") val project: String?,
    @Json(name = "name") val name: String?,
)
