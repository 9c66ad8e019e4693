/*
 * Holds a page of tasks from JSON, together with a total count, paging data and proposals.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import by.dorrinix.sm.core.backend.entity.Page
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "proposals" fills the property proposal. tasks and proposal are non-null lists;
 * total and page may be null.
 */
@JsonClass(generateAdapter = true)
data class Tasks(
    @Json(name = "tasks")
    val tasks: List<Task>,
    @Json(name = "total")
    val total: Int?,
    @Json(name = "page")
    val page: Page?,
    @Json(name = "proposals")
    val proposal: List<Proposal>
)
