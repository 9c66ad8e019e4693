package app.controls

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class InputCountSavedState(superState: Parcelable?) : View.BaseSavedState(superState) {

    var value = false

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        // Stored as a single byte: 1 for true, 0 for false.
        out.writeByte(if (value) 1 else 0)
    }
}
