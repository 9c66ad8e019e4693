/*
 * Holds three optional scores, politeness, punctuality and quality, read from and written to JSON
 * under the same keys and passable through an Android Parcel.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class RatesExecutor(
    @Json(name = "politeness") val politeness: Float?,
    @Json(name = "punctuality") val punctuality: Float?,
    @Json(name = "quality") val quality: Float?
) : Parcelable
