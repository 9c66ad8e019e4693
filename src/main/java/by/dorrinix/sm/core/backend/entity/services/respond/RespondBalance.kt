/*
 * Holds a list of balance sections plus permissions. It is parsed from JSON and passed between
 * Android components as a Parcelable. writeToParcel lays out each field by hand, so whatever reads
 * the parcel must take the values back in the same order.
 */
package by.dorrinix.sm.core.backend.entity.services.respond

import android.os.Parcel
import android.os.Parcelable
import app.parcel3.EntityParcelCreator
import by.dorrinix.sm.core.backend.entity.services.task.RespondSectionBalance
import by.dorrinix.sm.core.backend.entity.services.task.RespondSectionPermissions
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RespondBalance(
    @Json(name = "items")
    val items: List<RespondSectionBalance>? = emptyList(),
    @Json(name = "permissions")
    val permissions: RespondSectionPermissions? = null
): Parcelable {
    companion object {
        /**
         * Kept as a plain static field because Android finds a Parcelable's creator by that name.
         */
        @JvmField
        val CREATOR : Parcelable.Creator<RespondBalance> = EntityParcelCreator(16) as Parcelable.Creator<RespondBalance>
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Layout is a presence flag (0 or 1), then the item count, then each item in list order;
        // two items write 1, 2, item, item. An empty list writes 1, 0, which keeps it distinct
        // from null.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)

            for (item in items) {
                item.writeToParcel(dest, flags)
            }
        }

        // Permissions follow with the same flag scheme, so the items block must be consumed first.
        if (permissions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            permissions.writeToParcel(dest, flags)
        }
    }
}
