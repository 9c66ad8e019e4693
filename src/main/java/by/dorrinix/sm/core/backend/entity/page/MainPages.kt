/*
 * Holds the required sections and faq lists; as a data class it compares by content.
 */
package by.dorrinix.sm.core.backend.entity.page

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainPages(
    @Json(name = "sections") val sections: List<PageSection>,
    @Json(name = "faq") val faq: List<FaqSection>,
)
