/*
 * Same record as the executor status but typed with ProfileStatus: a status, an optional comment
 * and the created_at date. It is written to a Parcel as status name, comment, then serialized
 * date.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import android.os.Parcel
import android.os.Parcelable
import app.parcel3.EntityParcelCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
public data class StatusInfoProfile(
  @Json(name = "status")
  val status: ProfileStatus,
  @Json(name = "comment")
  val comment: String?,
  @Json(name = "created_at")
  val date: Date
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The reading side must consume these three values in this same order.
    dest.writeString(status.name)
    dest.writeString(comment)
    dest.writeSerializable(date)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<StatusInfoProfile> = EntityParcelCreator(11) as Parcelable.Creator<StatusInfoProfile>
  }
}
