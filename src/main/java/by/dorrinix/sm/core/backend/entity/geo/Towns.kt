/*
 * Wraps one JSON page of towns with a total count and Page data; unlike Town, it is not
 * Parcelable.
 */
package by.dorrinix.sm.core.backend.entity.geo

import by.dorrinix.sm.core.backend.entity.Page
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Towns(
    @Json(name = "towns")
    val towns: List<Town>,
    @Json(name = "total")
    val total: Int,
    @Json(name = "page")
    val page: Page
)
