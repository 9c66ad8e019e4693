/*
 * Describes an author with an optional numeric id and an optional name.
 */
package by.dorrinix.payment.core.entity.author

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Author(
    @Json(name = "id") val id: Long?,
    @Json(name = "name") val name: String?
)
