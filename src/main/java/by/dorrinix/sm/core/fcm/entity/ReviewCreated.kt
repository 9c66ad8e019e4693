/*
 * Holds a required review id and ReviewType, read from review_id and review_type.
 */
package by.dorrinix.sm.core.fcm.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewCreated(
    @Json(name = "review_id") val reviewId: Long,
    @Json(name = "review_type") val reviewType: ReviewType
)
