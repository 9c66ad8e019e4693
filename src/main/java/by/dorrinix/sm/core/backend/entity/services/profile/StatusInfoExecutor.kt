/*
 * Holds an executor's status, an optional comment and the date read from JSON key created_at. It
 * writes them to a Parcel as status name, comment, then serialized date.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import android.os.Parcel
import android.os.Parcelable
import app.parcel3.EntityParcelCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Class StatusInfoExecutor describes executor status info
 *
 * @property status executor status
 */
@JsonClass(generateAdapter = true)
public data class StatusInfoExecutor(
  @Json(name = "status")
  val status: ExecutorStatus,
  @Json(name = "comment")
  val comment: String?,
  @Json(name = "created_at")
  val date: Date
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Parcel data is sequential, so the reading side must take these three values back in this
    // exact order; the enum goes out by its name.
    dest.writeString(status.name)
    dest.writeString(comment)
    dest.writeSerializable(date)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<StatusInfoExecutor> = EntityParcelCreator(10) as Parcelable.Creator<StatusInfoExecutor>
  }
}
