/*
 * Holds a saved task filter with its full Section and Region objects, read from JSON by Moshi and
 * flattened into an Android Parcel.
 */
package by.dorrinix.sm.core.backend.entity.services.filter

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.backend.entity.services.section.Section
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import app.parcel.ParcelCreator

@JsonClass(generateAdapter = true)
data class TaskFilter(
    @Json(name = "id") val id: Long,
    @Json(name = "sections") val sections: List<Section> = arrayListOf(),
    @Json(name = "regions") val regions: List<Region> = arrayListOf(),
    @Json(name = "notifications_enabled") val notificationsEnabled: Boolean,
    @Json(name = "created_at") val createdAt: Date?,
    @Json(name = "unread") val unread: Unread?
) : Parcelable {

  override fun describeContents() = 0

  /**
   * Write order is id, section count and sections, region count and regions, the flag, createdAt
   * as a Serializable, then unread; whatever reads the Parcel must read back in exactly this
   * order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    // The count comes before the elements so a reader knows how many Section entries follow; an
    // empty list writes just 0.
    dest.writeInt(sections.size)
    for (section in sections) {
      section.writeToParcel(dest, flags)
    }
    dest.writeInt(regions.size)
    for (region in regions) {
      region.writeToParcel(dest, flags)
    }
    // Parcel has no boolean write here, so true becomes 1 and false becomes 0.
    dest.writeInt(if (notificationsEnabled) 1 else 0)
    dest.writeSerializable(createdAt)
    dest.writeParcelable(unread, flags)
  }

  companion object {

    @Suppress("UNCHECKED_CAST")
    @JvmField val CREATOR: Parcelable.Creator<TaskFilter> = ParcelCreator(12) as Parcelable.Creator<TaskFilter>
  }
}
