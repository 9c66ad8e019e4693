/*
 * Request body holding a single non-null key string, sent as JSON through Moshi.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmRegistrationBody(
    val key: String,
)
