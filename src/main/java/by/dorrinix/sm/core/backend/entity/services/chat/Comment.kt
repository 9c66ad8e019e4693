/*
 * Wraps a single text string, read and written under the JSON key text.
 */
package by.dorrinix.sm.core.backend.entity.services.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Comment(

    @Json(name = "text")
    val text: String
)
