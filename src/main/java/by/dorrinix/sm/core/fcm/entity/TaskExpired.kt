/*
 * Wraps the one required id read from the JSON key task_id.
 */
package by.dorrinix.sm.core.fcm.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskExpired(@Json(name = "task_id") val taskId: Long)
