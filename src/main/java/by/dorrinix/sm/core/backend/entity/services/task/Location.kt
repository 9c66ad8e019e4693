/*
 * Holds a parcelable location mapped from snake_case JSON keys: town and region ids, region,
 * district, town and formatted locality names, and a street address, all nullable; only
 * streetAddress is a var and can be reassigned after parsing.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "geo_town_id")
    val geoTownId: Long?,

    @Json(name = "region_id")
    val regionId: Long?,

    @Json(name = "region")
    val region: String?,

    @Json(name = "district")
    val district: String?,

    @Json(name = "town")
    val town: String?,

    @Json(name = "formatted_locality")
    val formattedLocality: String?,

    @Json(name = "street_address")
    var streetAddress: String?
) : Parcelable
