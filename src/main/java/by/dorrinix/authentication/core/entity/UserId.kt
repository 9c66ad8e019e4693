/*
 * Wraps one nullable string user id, read from the JSON key id.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserId(
    val userId: String?
)
