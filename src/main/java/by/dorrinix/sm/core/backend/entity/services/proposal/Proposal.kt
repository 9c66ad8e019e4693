/*
 * Models a proposal on a task as Moshi decodes it from JSON and as Parcelize passes it between
 * Android components. Apart from id, every field is nullable, and isPermitted folds the nested
 * permission flag into a plain Boolean.
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import android.net.Uri
import android.os.Parcelable
import by.dorrinix.sm.core.backend.entity.services.price.Price
import by.dorrinix.sm.core.backend.entity.services.task.Task
import by.dorrinix.sm.core.backend.entity.services.task.Unread
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * status falls back to ACTIVE only when the key is absent; an explicit JSON null stays null.
 * isSeen is the one mutable field.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Proposal(
    @Json(name = "id") val id: Long,
    @Json(name = "task_id") val taskId: Long?,
    @Json(name = "comment") val comment: String?,
    @Json(name = "status") val status: ProposalStatus? = ProposalStatus.ACTIVE,
    @Json(name = "executor") val executor: ProposalExecutor?,
    @Json(name = "price") val price: Price?,
    @Json(name = "permissions") val permissions: ProposalPermissions?,
    @Json(name = "created_at") val createdAt: Date?,
    @Json(name = "updated_at") val updatedAt: Date?,
    @Json(name = "comments_qty") val commentsCount: Int?,
    @Json(name = "task") val task: Task?,
    @Json(name = "html_url") val htmlUrl: Uri?,
    @Json(name = "unread") val unread: Unread?,
    @Json(name = "is_seen") var isSeen: Boolean?,
    @Json(name = "is_sticky") val isSticky: Boolean?,
) : Parcelable {

    /**
     * True only when permissions is present and its comment flag is exactly true; a null object,
     * or a null or false flag, gives false.
     */
    fun isPermitted() = permissions?.comment == true
}
