/*
 * Holds six optional link strings. Each one is read from the JSON key of the same name.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcceptSiteRulesLinks(
  val rules: String?,
  val policy: String?,
  val personal: String?,
  val transfer: String?,
  val aftermath: String?,
  val support: String?
)
