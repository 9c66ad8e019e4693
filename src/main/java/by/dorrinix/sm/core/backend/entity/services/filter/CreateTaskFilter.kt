/*
 * Describes the request body for creating a task filter: a notification flag plus the selected
 * section ids and region ids.
 */
package by.dorrinix.sm.core.backend.entity.services.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateTaskFilter(
    @Json(name = "notifications_enabled") val notificationsEnabled: Boolean,
    @Json(name = "sections") val sections: List<Int>,
    @Json(name = "regions") val regions: List<Long>
)
