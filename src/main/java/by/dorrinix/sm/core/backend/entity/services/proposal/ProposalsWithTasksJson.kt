/*
 * The same page shape as ProposalsWithTasks, but each list entry is a ProposalWithTaskJson, a
 * proposal with its task nested inside it.
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import by.dorrinix.sm.core.backend.entity.Page
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProposalsWithTasksJson(
    @Json(name = "proposals") val proposals: List<ProposalWithTaskJson> = arrayListOf(),
    @Json(name = "total") val total: Int,
    @Json(name = "page") val page: Page
)
