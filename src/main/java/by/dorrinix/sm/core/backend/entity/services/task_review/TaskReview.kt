/*
 * Holds four optional integer scores, each defaulting to null, so any subset of them may be
 * present in JSON.
 */
package by.dorrinix.sm.core.backend.entity.services.task_review

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskReview(
    @Json(name = "politeness") val politeness: Int? = null,
    @Json(name = "punctuality") val punctuality: Int? = null,
    @Json(name = "quality") val quality: Int? = null,
    @Json(name = "customer") val customer: Int? = null
)
