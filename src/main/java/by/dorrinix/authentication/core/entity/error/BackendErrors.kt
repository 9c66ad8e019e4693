/*
 * Wraps an optional list of BackendError objects found under errors.
 */
package by.dorrinix.authentication.core.entity.error

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackendErrors(
    val errors: List<BackendError>?
)
