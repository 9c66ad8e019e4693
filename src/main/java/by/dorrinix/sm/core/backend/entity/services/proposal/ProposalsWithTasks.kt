/*
 * A page of tasks paired with proposals under the "proposals" key, with total and page; the list
 * defaults to empty when that argument or key is absent.
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import by.dorrinix.sm.core.backend.entity.Page
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProposalsWithTasks(
    @Json(name = "proposals") val proposals: List<TaskWithProposal> = arrayListOf(),
    @Json(name = "total") val total: Int,
    @Json(name = "page") val page: Page
)
