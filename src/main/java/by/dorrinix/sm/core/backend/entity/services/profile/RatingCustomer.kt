/*
 * Customer rating in which rates, votes and average_rate are required and the per-star Stars
 * breakdown is optional, with JSON and Parcel conversion.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class RatingCustomer(
    @Json(name = "rates") val rates: RatesCustomer,
    @Json(name = "votes") val votes: Int,
    @Json(name = "average_rate") val averageRate: Float,
    @Json(name = "stars") val stars: Stars?
) : Parcelable
