/*
 * Holds a link's destination kind plus an optional map of extra fields read from JSON.
 */
package by.dorrinix.sm.core.backend.entity.url

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrlInfo(
    @Json(name = "type")
    val type: UrlType,
    @Json(name = "data")
    val data: Map<String, Any>?,
)
