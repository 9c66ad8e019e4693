/*
 * Error record whose error code arrives under the JSON key "key", together with a required
 * message.
 */
package by.dorrinix.authentication.core.entity.error

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackendError(
    @Json(name = "key")
    val error: String,
    val message: String
)
