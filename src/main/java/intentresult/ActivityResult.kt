/*
 * Carries an activity result code and an optional Intent as a Parcelable.
 */
package intentresult

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class ActivityResult(val resultCode: Int, val data: Intent?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun toString(): String {
        // The two standard codes print by name and other codes as numbers: -1 gives
        // resultCode=RESULT_OK, and 5 gives resultCode=5.
        return "ActivityResult{resultCode=" + when (resultCode) {
            Activity.RESULT_OK -> "RESULT_OK"
            Activity.RESULT_CANCELED -> "RESULT_CANCELED"
            else -> resultCode
        } + ", data=" + data + '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // A 1 or 0 flag precedes the Intent so that a reader knows whether Intent data follows.
        dest.writeInt(if (data != null) 1 else 0)
        data?.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> = android.support.v4.media.session.b_2(28)
    }
}
