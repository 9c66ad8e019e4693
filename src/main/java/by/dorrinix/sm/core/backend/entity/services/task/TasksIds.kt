/*
 * Wraps a list of task ids under the JSON key "tasks_ids".
 */
package by.dorrinix.sm.core.backend.entity.services.task

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TasksIds(
    @Json(name = "tasks_ids")
    val ids: List<Long>
)
