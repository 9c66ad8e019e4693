/*
 * Holds an author record that is read from and written to JSON under the key names below, and can
 * be passed between Android components in a Parcel.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import android.net.Uri
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so a missing or null JSON key yields null rather than an error.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Author(
    @Json(name = "id")
    val id: Long?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "photo")
    val photo: Uri?,

    @Json(name = "cover")
    val cover: Uri?,

    @Json(name = "rating")
    val rating: AuthorRating?,

    @Json(name = "url")
    val url: Uri?,

    @Json(name = "html_url")
    val htmlUrl: Uri?,

    @Json(name = "created_at")
    val createdAt: Date?
) : Parcelable
