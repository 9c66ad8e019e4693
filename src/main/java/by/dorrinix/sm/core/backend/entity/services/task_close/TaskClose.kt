package by.dorrinix.sm.core.backend.entity.services.task_close

import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body that closes a task: whether it was completed, and the final price when one was given.
 */
@JsonClass(generateAdapter = true)
data class TaskClose(
    @Json(name = "status") val status: TaskStatus,
    @Json(name = "price") val price: TaskPrice?
)
