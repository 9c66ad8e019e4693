/*
 * Error record with optional id, title, detail and untyped meta values.
 */
package by.dorrinix.authentication.core.entity.error

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TwoAuthError(
    val id: String?,
    val title: String?,
    val detail: String?,
    val meta: Any?
)
