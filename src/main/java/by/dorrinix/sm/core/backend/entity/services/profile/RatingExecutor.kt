/*
 * Executor rating whose rates, votes and average_rate are all optional, unlike RatingCustomer,
 * where the first three fields are required.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class RatingExecutor(
    @Json(name = "rates") val rates: RatesExecutor?,
    @Json(name = "votes") val votes: Int?,
    @Json(name = "average_rate") val averageRate: Float?
) : Parcelable
