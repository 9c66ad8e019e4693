/*
 * Pairs an optional customer rating with an optional executor rating; the JSON key customer maps
 * to the property ratingCustomer.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Rating(
    @Json(name = "customer") val ratingCustomer: RatingCustomer?,
    @Json(name = "executor") val executor: RatingExecutor?
) : Parcelable
