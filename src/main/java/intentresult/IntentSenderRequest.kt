package intentresult

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * Request to start an [IntentSender], carrying an optional fill-in intent
 * together with the flag mask and flag values to apply.
 */
class IntentSenderRequest internal constructor(
  val sender: IntentSender,
  val fillInIntent: Intent?,
  val flagsMask: Int,
  val flagsValues: Int
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * The reader must take fields back in this same order: sender, fill-in intent, mask, values.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(sender, flags)
    // A null fill-in intent is written as a null parcelable marker.
    dest.writeParcelable(fillInIntent, flags)
    dest.writeInt(flagsMask)
    dest.writeInt(flagsValues)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<IntentSenderRequest> = android.support.v4.media.session.b_2(29)
  }
}
