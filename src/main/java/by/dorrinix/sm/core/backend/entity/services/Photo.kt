/*
 * An image with a required original URI and three optional sized variants, each under a JSON key
 * named by its pixel size, and passable as a Parcelable.
 */
package by.dorrinix.sm.core.backend.entity.services

import android.net.Uri
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Photo(
    @Json(name = "original")
    val originalUrl: Uri,
    @Json(name = "280x280")
    val p280x280Url: Uri?,
    @Json(name = "640x320")
    val p640x320: Uri?,
    @Json(name = "2100x1200")
    val p2100x1200Url: Uri?
) : Parcelable
