/*
 * Executor counts read from JSON; absent keys default to 0, and a missing proposals object becomes
 * an all-zero ProposalCounters.
 */
package by.dorrinix.sm.core.backend.entity.services.counters

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExecutorCounters(
    @Json(name = "filters")
    val filters: Int = 0,
    @Json(name = "proposals")
    val proposals: ProposalCounters = ProposalCounters(),
    @Json(name = "offers")
    val offers: Int = 0,
)
