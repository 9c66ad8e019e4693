/*
 * Holds a required task id plus an optional status and type, left null when they are absent or
 * null.
 */
package by.dorrinix.sm.core.fcm.entity

import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskClosed(
    @Json(name = "task_id") val taskId: Long,
    @Json(name = "status") val status: TaskStatus?,
    @Json(name = "type") val belongTo: BelongTo?,
)
