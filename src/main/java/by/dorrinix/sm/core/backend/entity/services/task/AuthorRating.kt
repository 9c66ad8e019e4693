/*
 * Holds an author's vote count and average rating; both fields are non-null, so JSON lacking
 * either fails to parse.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AuthorRating(
    @Json(name = "votes")
    val votes: Int,

    @Json(name = "average")
    val averageRate: Float
) : Parcelable
