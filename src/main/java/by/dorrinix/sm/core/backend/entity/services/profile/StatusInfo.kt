package by.dorrinix.sm.core.backend.entity.services.profile

import android.os.Parcel
import android.os.Parcelable
import app.parcel3.EntityParcelCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Class StatusInfo describes profile information such as user status info
 *
 * @property profile status info of user's profile
 * @property executor     status info of executor's profile
 */
@JsonClass(generateAdapter = true)
public data class StatusInfo(
  @Json(name = "profile")
  val profile: StatusInfoProfile,
  @Json(name = "executor")
  val executor: StatusInfoExecutor?
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * The parcel holds the profile fields, then a 0/1 flag, then the executor fields only when the
   * flag is 1. A Parcel has no field names, so reading must follow this exact order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    profile.writeToParcel(dest, flags)
    if (executor == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      executor.writeToParcel(dest, flags)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<StatusInfo> = EntityParcelCreator(9) as Parcelable.Creator<StatusInfo>
  }
}
