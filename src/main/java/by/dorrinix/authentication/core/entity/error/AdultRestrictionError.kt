/*
 * Error record with optional id, title, detail and untyped meta.
 */
package by.dorrinix.authentication.core.entity.error

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdultRestrictionError(
    val id: String?,
    val title: String?,
    val detail: String?,
    val meta: Any?
)
