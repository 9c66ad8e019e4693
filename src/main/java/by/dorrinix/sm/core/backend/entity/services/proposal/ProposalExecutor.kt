/*
 * Describes the executor attached to a proposal, decoded by Moshi and carried between Android
 * components as a Parcelable.
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import android.net.Uri
import android.os.Parcelable
import by.dorrinix.sm.core.backend.entity.services.Photo
import by.dorrinix.sm.core.backend.entity.services.profile.RatingExecutor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * id and completedTasks are the only non-nullable fields, so decoding fails if either key is
 * missing or null; the others stay null when absent.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ProposalExecutor(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String?,
    @Json(name = "created_at") val createdAt: Date?,
    @Json(name = "photo") val photo: Uri?,
    @Json(name = "rating") val rating: RatingExecutor?,
    @Json(name = "completed_tasks_qty") val completedTasks: Int,
    @Json(name = "phones") val phones: List<String>?,
    @Json(name = "is_premium") val isPremium: Boolean?,
    @Json(name = "portfolio") val portfolio: List<Photo>?
) : Parcelable
