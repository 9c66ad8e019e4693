/*
 * One page section: the numeric id and images are required, slug and name may be null; compares by
 * content.
 */
package by.dorrinix.sm.core.backend.entity.page

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageSection(
    @Json(name = "id") val id: Int,
    @Json(name = "slug") val slug: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "images") val images: SectionImages,
)
