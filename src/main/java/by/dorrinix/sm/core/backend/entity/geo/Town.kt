/*
 * Describes a town with a required id and name and six optional fields, each defaulting to null so
 * it may be omitted both in Kotlin calls and in JSON. As a Parcelable data class, its equality and
 * copy cover all eight properties.
 */
package by.dorrinix.sm.core.backend.entity.geo

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Town(
    @Json(name = "id")
    val id: Long,
    @Json(name = "name")
    val name: String,
    @Json(name = "type")
    val type: Type? = null,
    @Json(name = "village_council")
    val villageCouncil: String? = null,
    @Json(name = "is_district_center")
    val isDistrictCenter: Boolean? = null,
    @Json(name = "is_region_center")
    val isRegionCenter: Boolean? = null,
    @Json(name = "district")
    val district: District? = null,
    @Json(name = "region")
    val region: Region? = null
) : Parcelable
