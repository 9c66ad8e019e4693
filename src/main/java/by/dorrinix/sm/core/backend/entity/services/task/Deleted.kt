/*
 * Holds the role recorded for a deletion and its reason, both nullable, under the JSON keys
 * user_role and reason, and can be parceled.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Deleted(
    @Json(name = "user_role")
    val userRole: DeletedUserRole?,

    @Json(name = "reason")
    val reason: String?
) : Parcelable
