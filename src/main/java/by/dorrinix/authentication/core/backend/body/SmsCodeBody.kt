/*
 * Request body carrying one required SMS code string, written under key "code".
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmsCodeBody(val smsCode: String)
