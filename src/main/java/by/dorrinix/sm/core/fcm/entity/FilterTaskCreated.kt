/*
 * Moshi model with two required non-null Long ids from task_id and filter_id.
 */
package by.dorrinix.sm.core.fcm.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterTaskCreated(
    @Json(name = "task_id") val taskId: Long,
    @Json(name = "filter_id") val filterId: Long
)
