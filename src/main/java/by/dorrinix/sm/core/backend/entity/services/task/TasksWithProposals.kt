/*
 * Holds a page of tasks, each paired with its proposal, plus the total count and paging data.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import by.dorrinix.sm.core.backend.entity.Page
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON keys match the property names; total and page are nullable.
 */
@JsonClass(generateAdapter = true)
data class TasksWithProposals(
    @Json(name = "tasks")
    val tasks: List<TaskWithProposal>,
    @Json(name = "total")
    val total: Int?,
    @Json(name = "page")
    val page: Page?
)
