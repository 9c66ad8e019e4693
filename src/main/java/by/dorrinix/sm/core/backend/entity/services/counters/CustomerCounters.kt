/*
 * Customer counts read from JSON: key tasks fills proposals, key proposals fills comments, and
 * absent keys give 0.
 */
package by.dorrinix.sm.core.backend.entity.services.counters

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerCounters(
    @Json(name = "tasks")
    val proposals: Int = 0,
    @Json(name = "proposals")
    val comments: Int = 0,
)
