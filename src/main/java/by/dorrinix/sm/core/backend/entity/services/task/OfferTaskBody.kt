/*
 * Request body carrying a task id and a profile id, both required when read from JSON.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferTaskBody(
    @Json(name = "task_id") val taskId: Long,
    @Json(name = "profile_id") val profileId: Long
)
