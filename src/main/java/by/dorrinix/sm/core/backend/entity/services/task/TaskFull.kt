/*
 * Models a full task read from backend JSON and passed between Android components as a Parcelable.
 * Moshi's generated adapter maps each snake_case JSON key to a property. The helper methods derive
 * the effective status and executor presence from those fields, and the companion holds price
 * limits.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import android.net.Uri
import android.os.Parcelable
import by.dorrinix.sm.core.backend.entity.services.Document
import by.dorrinix.sm.core.backend.entity.services.Photo
import by.dorrinix.sm.core.backend.entity.services.price.Price
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.backend.entity.services.task_create.Contact
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Description, price, deadline and isContactPrice are var, so a held instance can be changed in
 * place; images falls back to an empty list when the JSON omits it.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class TaskFull(
    @Json(name = "id") val id: Long,
    @Json(name = "profile_id") val profileId: Long,
    @Json(name = "title") val title: String?,
    @Json(name = "description") var description: String?,
    @Json(name = "price") var price: Price?,
    @Json(name = "status") val taskStatus: TaskStatus,
    @Json(name = "final_price") val finalPrice: Price?,
    @Json(name = "created_at") val createdAt: Date?,
    @Json(name = "executor_id") val executorId: Long?,
    @Json(name = "section") val section: Section?,
    @Json(name = "location") val location: Location?,
    @Json(name = "contact") val contact: Contact?,
    @Json(name = "deadline") var deadline: Date,
    @Json(name = "attachment") val documents: List<Document>,
    @Json(name = "images") val images: List<Photo> = mutableListOf(),
    @Json(name = "deleted") val deleted: Deleted?,
    @Json(name = "html_url") val htmlUrl: Uri?,
    @Json(name = "permissions") val permissions: Permissions?,
    @Json(name = "unread") val unread: Unread?,
    @Json(name = "author") val author: Author?,
    @Json(name = "quantity") val quantity: Quantity?,
    @Json(name = "proposals_balance") val proposalsBalance: RespondSectionBalance?,
    var isContactPrice: Boolean? = null
) : Parcelable {

    // A deleted task reports DELETED regardless of its stored status
    fun resolveStatus(): TaskStatus {
        return if (deleted != null) TaskStatus.DELETED else taskStatus
    }

    fun hasExecutor(): Boolean {
        // Any non-null id counts, so an executorId of 0 still returns true.
        return executorId != null
    }

    companion object {
        /**
         * JvmField exposes each limit to Java as a static field rather than through a getter.
         */
        @JvmField
        val MIN_PRICE = BigDecimal("1")

        @JvmField
        val MAX_PRICE = BigDecimal("2000000000")
    }
}
