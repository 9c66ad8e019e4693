/*
 * Holds one page of TaskFull results read from a JSON object with tasks, total and page keys,
 * where only tasks is required.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import by.dorrinix.sm.core.backend.entity.Page
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskFullList(
    @Json(name = "tasks") val taskList: List<TaskFull>,
    @Json(name = "total") val total: Int?,
    @Json(name = "page") val page: Page?
)
