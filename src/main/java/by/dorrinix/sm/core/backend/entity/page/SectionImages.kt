/*
 * Wraps one optional image string read from the JSON key sm@x1.
 */
package by.dorrinix.sm.core.backend.entity.page

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SectionImages(
    @Json(name = "sm@x1") val image: String?
)
