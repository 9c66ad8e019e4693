/*
 * Links a profile id and required review text with an optional nested set of scores.
 */
package by.dorrinix.sm.core.backend.entity.services.task_review

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskReviewRating(
    @Json(name = "profile_id") val profileId: Long,
    @Json(name = "review") val review: String,
    @Json(name = "rating") val rating: TaskReview? = null
)
