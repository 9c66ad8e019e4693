/*
 * Holds one user profile as the backend sends it: names, media links, phones, rating, statuses and
 * an optional executor record. It can say whether the profile counts as active and whether an
 * executor is attached.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import android.net.Uri
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * The fields without a question mark (id, displayName, rating, status, createdTasksCount, date)
 * are required by ProfileJsonAdapter, which throws if any of them is missing or null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Profile(
    @Json(name = "id") val id: Long,
    @Json(name = "first_name") val firstName: String?,
    @Json(name = "middle_name") val middleName: String?,
    @Json(name = "last_name") val lastName: String?,
    @Json(name = "display_name") val displayName: String,
    @Json(name = "description") val description: String?,
    @Json(name = "photo") val photoUrl: Uri?,
    @Json(name = "cover") val coverUrl: Uri?,
    @Json(name = "phones") val phones: List<String>?,
    @Json(name = "rating") val rating: Rating,
    @Json(name = "status") val status: ProfileStatus,
    @Json(name = "status_info") val statusInfo: StatusInfo?,
    @Json(name = "created_tasks_qty") val createdTasksCount: Int,
    @Json(name = "created_at") val date: Date,
    @Json(name = "url") val url: Uri?,
    @Json(name = "html_url") val htmlUrl: Uri?,
    @Json(name = "executor") val executor: Executor?,
    @Json(name = "user_html_url") val userHtmlUrl: Uri?,
) : Parcelable {

    // True when both the executor status and the profile status are active.
    fun isActive() =
        statusInfo?.executor?.status == ExecutorStatus.ACTIVE && statusInfo.profile.status == ProfileStatus.ACTIVE

    /**
     * Checks the top-level executor field, while isActive reads the executor inside statusInfo, so
     * the two can disagree; isActive is also false whenever statusInfo or its executor is null.
     */
    fun hasExecutor() = executor != null
}
