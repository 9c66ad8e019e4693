/*
 * Holds one proposal together with its task as read from JSON, each property bound to the key in
 * its @Json name. Only id is non-null; every other field is nullable, so a missing or null key
 * leaves that field null rather than failing the parse.
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import by.dorrinix.sm.core.backend.entity.services.price.Price
import by.dorrinix.sm.core.backend.entity.services.task.Task
import by.dorrinix.sm.core.backend.entity.services.task.Unread
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * generateAdapter = true makes Moshi use ProposalWithTaskJsonJsonAdapter for this type, so
 * renaming a key here needs the same change in that adapter's options list and in its toJson
 * names.
 */
@JsonClass(generateAdapter = true)
data class ProposalWithTaskJson(
    @Json(name = "id") val id: Long,
    @Json(name = "task_id") val taskId: Long?,
    @Json(name = "comment") val comment: String?,
    @Json(name = "status") val status: ProposalStatus?,
    @Json(name = "price") val price: Price?,
    @Json(name = "created_at") val createdAt: Date?,
    @Json(name = "updated_at") val updatedAt: Date?,
    @Json(name = "comments_qty") val commentsQty: Int?,
    @Json(name = "permissions") val permissions: ProposalPermissions?,
    @Json(name = "executor") val executor: ProposalExecutor?,
    @Json(name = "is_seen") val isSeen: Boolean?,
    @Json(name = "task") val task: Task?,
    @Json(name = "unread") val unread: Unread?,
    @Json(name = "is_sticky") val isSticky: Boolean?
)
