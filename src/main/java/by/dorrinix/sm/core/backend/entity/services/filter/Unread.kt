package by.dorrinix.sm.core.backend.entity.services.filter

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Unread counter of a saved filter: how many of its tasks are new.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Unread(
    @Json(name = "tasks") val tasks: Int?
) : Parcelable
