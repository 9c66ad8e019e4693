/*
 * Pairs a required numeric id, under the JSON key "geo_town_id", with an optional street address.
 */
package by.dorrinix.sm.core.backend.entity.services.task_create

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "geo_town_id")
    val id: Long,
    @Json(name = "street_address")
    val streetAddress: String?,
)
