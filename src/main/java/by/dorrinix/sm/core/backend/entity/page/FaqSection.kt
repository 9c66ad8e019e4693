/*
 * FAQ entry with an optional title and description; either may be null or absent in JSON.
 */
package by.dorrinix.sm.core.backend.entity.page

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FaqSection(
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?
)
