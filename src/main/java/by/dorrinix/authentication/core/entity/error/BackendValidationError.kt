/*
 * Validation failure with an optional message and per-field message lists.
 */
package by.dorrinix.authentication.core.entity.error

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackendValidationError(
    val message: String?,
    val errors: Map<String, List<String>>?
)
