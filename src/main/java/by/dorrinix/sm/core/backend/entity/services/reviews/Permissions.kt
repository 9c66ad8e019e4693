/*
 * Wraps one required boolean under the JSON key delete.
 */
package by.dorrinix.sm.core.backend.entity.services.reviews

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Permissions(
    @Json(name = "delete")
    val delete: Boolean
)
