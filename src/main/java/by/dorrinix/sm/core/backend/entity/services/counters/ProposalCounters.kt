/*
 * Executor proposal counts by state, nested under the proposals key; each is 0 when its key is
 * absent.
 */
package by.dorrinix.sm.core.backend.entity.services.counters

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProposalCounters(
    @Json(name = "pending")
    val pending: Int = 0,
    @Json(name = "accepted")
    val accepted: Int = 0,
    @Json(name = "closed")
    val closed: Int = 0,
)
