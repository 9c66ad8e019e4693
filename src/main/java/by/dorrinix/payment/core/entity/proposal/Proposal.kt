/*
 * Holds a nullable Long id and taskId, mapped to the JSON keys id and task_id.
 */
package by.dorrinix.payment.core.entity.proposal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Proposal (
    @Json(name = "id"      ) val id     : Long?,
    @Json(name = "task_id" ) val taskId : Long?,
)
