/*
 * Holds a task id and a proposal id, both required, which Moshi maps from "task_id" and
 * "proposal_id".
 */
package by.dorrinix.sm.core.fcm.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskProposal(
    @Json(name = "task_id")
    val taskId: Long,
    @Json(name = "proposal_id")
    val proposalId: Long
)
