/*
 * Pairs a required task id with a required TaskStatus, read from task_id and status.
 */
package by.dorrinix.sm.core.fcm.entity

import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskNotification(
    @Json(name = "task_id") val taskId: Long,
    @Json(name = "status") val taskStatus: TaskStatus
)
