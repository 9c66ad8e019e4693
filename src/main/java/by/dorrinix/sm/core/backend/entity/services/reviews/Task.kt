/*
 * Identifies a task by id, title and two URIs, all required; Moshi generates its adapter from the
 * annotations.
 */
package by.dorrinix.sm.core.backend.entity.services.reviews

import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Task(
    @Json(name = "id") val id: Long,
    @Json(name = "title") val title: String,
    @Json(name = "url") val url: Uri,
    @Json(name = "html_url") val htmlUrl: Uri,
)
