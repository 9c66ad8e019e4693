/*
 * Moshi model: nullable user_id, required task_id, and type decoded as BelongTo.
 */
package by.dorrinix.sm.core.fcm.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProposalAccepted(
    @Json(name = "user_id") val userId: Long?,
    @Json(name = "task_id") val taskId: Long,
    @Json(name = "type") val belongTo: BelongTo
)
