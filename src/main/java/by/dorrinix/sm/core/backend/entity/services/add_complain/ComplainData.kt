/*
 * Wraps the Complaints object found under the JSON key complaints.
 */
package by.dorrinix.sm.core.backend.entity.services.add_complain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComplainData(
    @Json(name = "complaints")
    val complaints: Complaints
)
