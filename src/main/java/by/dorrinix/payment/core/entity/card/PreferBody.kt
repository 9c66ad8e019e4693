/*
 * JSON object holding a purpose with a preset default, a nullable payment method under key name,
 * and a nullable source id.
 */
package by.dorrinix.payment.core.entity.card

import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferBody(
  @Json(name = "purpose")
  val purpose: String = "sm.proposals",
  @Json(name = "name")
  val payment: PaymentMethodType?,
  @Json(name = "source_id")
  val sourceId: String?
)
