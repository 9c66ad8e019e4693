/*
 * Holds a region's id, name and Type; it is Parcelable and maps directly onto JSON keys "id",
 * "name", "type".
 */
package by.dorrinix.sm.core.backend.entity.geo

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class Region(
    @Json(name = "id")
    val id: Long,
    @Json(name = "name")
    val name: String,
    @Json(name = "type")
    val type: Type
) : Parcelable
