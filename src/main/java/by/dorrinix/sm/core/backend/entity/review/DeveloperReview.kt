/*
 * Holds a review's email and text, each null when its JSON key is absent.
 */
package by.dorrinix.sm.core.backend.entity.review

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeveloperReview(
    @Json(name = "email") val email: String?,
    @Json(name = "text") val text: String?
)
