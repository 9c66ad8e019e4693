/*
 * Wraps an optional Uri that travels under the JSON key "url".
 */
package by.dorrinix.sm.core.backend.entity.url

import android.net.Uri
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrlInfoRequest(
    @Json(name = "url")
    val uri: Uri?,
)
