/*
 * Wraps one required token string; reading JSON that lacks a token fails.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaptchaVerificationResponse(
    val token: String,
)
