/*
 * Pairs a required task_id with an optional type value held as belongTo.
 */
package by.dorrinix.sm.core.fcm.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskOffered(
    @Json(name = "task_id") val taskId: Long,
    @Json(name = "type") val belongTo: BelongTo?,
)
