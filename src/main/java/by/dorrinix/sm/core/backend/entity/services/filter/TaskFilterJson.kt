/*
 * Describes a task filter in flat JSON form: sections and regions are numeric ids rather than
 * objects, a name is carried, and the constructor defaults are empty lists and enabled
 * notifications.
 */
package by.dorrinix.sm.core.backend.entity.services.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class TaskFilterJson(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String?,
    @Json(name = "created_at") val createdAt: Date?,
    @Json(name = "sections") val sections: List<Int> = arrayListOf(),
    @Json(name = "regions") val regions: List<Long> = arrayListOf(),
    @Json(name = "notifications_enabled") val notificationsEnabled: Boolean = true,
    @Json(name = "unread") val unread: Unread?
)
