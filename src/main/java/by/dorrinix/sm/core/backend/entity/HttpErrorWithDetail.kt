/*
 * Holds an error response's id, title and detail strings, each nullable, mapped to JSON by Moshi.
 */
package by.dorrinix.sm.core.backend.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HttpErrorWithDetail(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "detail") val detail: String?
)
