/*
 * Four required string lists under the JSON keys task, profile, proposal and review, read and
 * written through a Moshi adapter.
 */
package by.dorrinix.sm.core.backend.entity.services.add_complain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class
Complaints(
    @Json(name = "task")
    val task: List<String>,
    @Json(name = "profile")
    val profile: List<String>,
    @Json(name = "proposal")
    val proposal: List<String>,
    @Json(name = "review")
    val review: List<String>
)
