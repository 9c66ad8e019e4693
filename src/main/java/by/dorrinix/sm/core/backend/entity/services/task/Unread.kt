package by.dorrinix.sm.core.backend.entity.services.task

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Unread counters of a task or a proposal: new messages, and whether the task was updated.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Unread(
    @Json(name = "messages") val messages: Int?,
    @Json(name = "task_updated") val taskUpdated: Int?
) : Parcelable {

    /** The number of unread messages, as the proposal blocks read it. */
    @IgnoredOnParcel
    val count: Int?
        get() = messages
}
