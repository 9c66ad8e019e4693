/*
 * Holds an optional captcha type, an id (JSON key captcha_id) and string parameters. It can be
 * read from JSON and passed in Android Parcels.
 */
package by.dorrinix.authentication.core.entity

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CaptchaRequired(
  val type: String?,
  @Json(name = "captcha_id")
  val captchaId: String?,
  val params: Map<String, String>?
) : Parcelable
