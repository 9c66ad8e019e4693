/*
 * A complaint with an optional link and optional text, read and written through Moshi.
 */
package by.dorrinix.sm.core.backend.entity.services.add_complain

import android.net.Uri

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Complain(
    @Json(name = "link")
    val link: Uri?,
    @Json(name = "text")
    val text: String?
)
