/*
 * Pairs a required integer quantity with a required integer discount, both mapped to JSON keys of
 * the same names.
 */
package by.dorrinix.sm.core.backend.entity.services.task_respond

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Discount(
    @Json(name = "qty") val qty: Int,
    @Json(name = "discount") val discount: Int
)
