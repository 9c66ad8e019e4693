/*
 * Describes one review with its author, task, ratings, creation time, permissions and an optional
 * link, mapped from snake_case JSON keys. Every property except htmlUrl is non-null and has no
 * default. Date and Uri have no built-in Moshi adapter, so the Moshi instance needs adapters for
 * them.
 */
package by.dorrinix.sm.core.backend.entity.services.reviews

import android.net.Uri
import by.dorrinix.sm.core.backend.entity.services.task.Author
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Review(
    @Json(name = "id")
    val id: Long,
    @Json(name = "profile_id")
    val profileId: Long,
    @Json(name = "profile_role")
    val profileRole: String,
    @Json(name = "review")
    val review: String,
    @Json(name = "average_rating")
    val averageRating: Float,
    @Json(name = "rating")
    val rating: ReviewRating,
    @Json(name = "task")
    val task: Task,
    @Json(name = "author")
    val author: Author,
    @Json(name = "created_at")
    val createdAt: Date,
    @Json(name = "permissions")
    val permissions: Permissions,
    @Json(name = "html_url")
    val htmlUrl: Uri?
)
