/*
 * Moshi model: optional title defaulting to null, required non-null description.
 */
package by.dorrinix.sm.core.fcm.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Alert(
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String
)
