/*
 * Top-level list of section groups read from the JSON key "groups".
 */
package by.dorrinix.sm.core.backend.entity.sections

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sections(
    @Json(name = "groups") val groups: List<SectionsGroup>?
)
