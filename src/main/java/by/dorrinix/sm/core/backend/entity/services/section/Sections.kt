/*
 * Pairs a mutable Section list with a Category list; SectionsJsonAdapter requires both JSON keys.
 */
package by.dorrinix.sm.core.backend.entity.services.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sections(
    @Json(name = "sections") val sections: MutableList<Section>,
    @Json(name = "categories") val categories: List<Category>
)
