/*
 * Holds four optional rating scores, any of which may be null; Moshi generates its JSON adapter
 * from the annotations.
 */
package by.dorrinix.sm.core.backend.entity.services.reviews

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewRating(
    @Json(name = "politeness") val politeness: Float?,
    @Json(name = "punctuality") val punctuality: Float?,
    @Json(name = "quality") val quality: Float?,
    @Json(name = "customer") val customer: Float?,
)
