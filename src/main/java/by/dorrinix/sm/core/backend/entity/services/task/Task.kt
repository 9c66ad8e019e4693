/*
 * Holds one task as decoded from JSON, with every field except the id nullable, and can be passed
 * between Android components as a Parcelable. Its two methods turn the raw fields into values for
 * display: one merges the deletion record with the status, and the other inverts the seen flag.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import android.os.Parcelable
import by.dorrinix.sm.core.backend.entity.services.price.Price
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.backend.entity.services.task_create.Contact
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
@JsonClass(generateAdapter = true)
data class Task(
    @Json(name = "id") val taskId: Long,
    @Json(name = "profile_id") val profileId: Long?,
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "section") val section: Section?,
    @Json(name = "status") val statusSource: TaskStatus?,
    @Json(name = "proposals_qty") val proposalsQty: Int?,
    @Json(name = "quantity") val quantity: Quantity?,
    @Json(name = "deadline") val deadline: Date?,
    @Json(name = "location") val location: Location?,
    @Json(name = "deleted") val deleted: Deleted?,
    @Json(name = "unread") val unread: Unread?,
    @Json(name = "price") val price: Price?,
    @Json(name = "final_price") val finalPrice: Price?,
    @Json(name = "executor_id") val executorId: Long?,
    @Json(name = "contact") val contact: Contact?,
    @Json(name = "author") val author: Author?,
    @Json(name = "permissions") val permissions: Permissions?,
    @Json(name = "is_seen") var isSeen: Boolean?,
) : Parcelable {

    // A task with deletion info is reported as DELETED whatever its status says.
    fun resolveStatus(): TaskStatus? {
        return if (deleted != null || statusSource == TaskStatus.DELETED) {
            TaskStatus.DELETED
        } else {
            // This stays null when the JSON had no status and no deletion info.
            statusSource
        }
    }

    fun getIsUnseen(): Boolean? {
        // A missing flag stays null rather than becoming false; for example, isSeen true gives
        // false, and isSeen null gives null.
        return isSeen?.not()
    }
}
