/*
 * Registration request body holding email, password and its repetition, all required strings.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationBody(
    val email: String,
    val password: String,
    val repeatPassword: String,
)
