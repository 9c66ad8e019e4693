/*
 * Holds five required Int values, read from and written to the JSON keys "1" to "5" and exposed as
 * the properties one to five.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Stars(
    @Json(name = "1") val one: Int,
    @Json(name = "2") val two: Int,
    @Json(name = "3") val three: Int,
    @Json(name = "4") val four: Int,
    @Json(name = "5") val five: Int
) : Parcelable
