/*
 * Reset-password request body with an optional key, a password and its repeat, which is named
 * repeat_password in JSON.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmResetPasswordBody(
    val key: String?,
    val password: String,
    @Json(name = "repeat_password")
    val repeatPassword: String
)
