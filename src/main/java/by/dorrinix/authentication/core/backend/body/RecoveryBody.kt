/*
 * Request body with a single non-null login string.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecoveryBody(
    val login: String,
)
