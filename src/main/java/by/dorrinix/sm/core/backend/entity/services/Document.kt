/*
 * A pair of name and file strings that Moshi reads from JSON and that can be passed between
 * Android components as a Parcelable.
 */
package by.dorrinix.sm.core.backend.entity.services

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Document(
    @Json(name = "name")
    val name: String,
    @Json(name = "file")
    val file: String,
) : Parcelable
