/*
 * Holds an id, a short name and a full name, read from JSON by Moshi and passed between Android
 * components as a Parcelable.
 */
package by.dorrinix.sm.core.backend.entity.geo

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
class Type(
    @Json(name = "id") val id: String,
    @Json(name = "short_name") val shortName: String,
    @Json(name = "full_name") val fullName: String,
) : Parcelable
