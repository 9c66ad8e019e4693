/*
 * Parcelable region value with id, name and slug fields, mapped to JSON keys of the same names,
 * whose identity comparisons use only the id.
 */
package by.dorrinix.sm.core.backend.entity.services.region

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Region(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "slug") val slug: String
) : Parcelable {

  /**
   * && binds before ||, so this matches a Region with the same id or an Int whose value equals id.
   */
  override fun equals(other: Any?): Boolean =
      other is Region && other.id == id || other is Int && other.toLong() == id

  override fun hashCode(): Int = id.hashCode()
}
