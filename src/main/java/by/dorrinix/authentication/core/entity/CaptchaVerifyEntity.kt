/*
 * Holds two required strings; the token property is read and written under the JSON key secret.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaptchaVerifyEntity(
    val type: String,
    @Json(name = "secret")
    val token: String,
)
