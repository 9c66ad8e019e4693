/*
 * A named group of Section entries, in which either field is null when its JSON key is missing.
 */
package by.dorrinix.sm.core.backend.entity.sections

import by.dorrinix.sm.core.backend.entity.services.section.Section
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionsGroup(
    @Json(name = "name") val name: String?,
    @Json(name = "items") val items: List<Section>?
)
