/*
 * Holds one executor profile as read from JSON, with each property bound to a snake_case key
 * through @Json. Only id is non-null, so a payload that leaves out any other key still parses with
 * that field null. The JsonAdapter in this package reads and writes it, and Executors carries a
 * list of these.
 */
package by.dorrinix.sm.core.backend.entity.services.executor

import android.net.Uri

import by.dorrinix.sm.core.backend.entity.services.Photo
import by.dorrinix.sm.core.backend.entity.services.profile.RatingExecutor

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExecutorProfile(
    @param:Json(name = "id") internal val id: Long,
    @param:Json(name = "photo") internal val photoUrl: Uri?,
    @param:Json(name = "display_name") internal val displayName: String?,
    @param:Json(name = "description") internal val description: String?,
    @param:Json(name = "sections") internal val sections: List<String>?,
    @param:Json(name = "rating") internal val rating: RatingExecutor?,
    @param:Json(name = "completed_tasks_qty") internal val completedTasks: Int?,
    @param:Json(name = "is_sticky") internal val isSticky: Boolean?,
    @param:Json(name = "url") internal val url: Uri?,
    @param:Json(name = "html_url") internal val htmlUrl: Uri?,
    @param:Json(name = "user_html_url") internal val userHtmlUrl: Uri?,
    @param:Json(name = "is_premium") internal val isPremium: Boolean?,
    @param:Json(name = "portfolio") internal val portfolio: List<Photo>?,
)
