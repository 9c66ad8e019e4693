/*
 * One page of reviews together with a total count and page info; Moshi generates its adapter from
 * the annotations.
 */
package by.dorrinix.sm.core.backend.entity.services.reviews

import by.dorrinix.sm.core.backend.entity.Page
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewsList(
    @Json(name = "reviews") val reviewsList: List<Review>,
    @Json(name = "total") val total: Int,
    @Json(name = "page") val page: Page,
)
