package app.sequence

import android.os.Parcel
import android.view.View

/**
 * A view's saved state with one int after the parent's (the parcel creator's kind 12).
 */
class SequenceHolder : View.BaseSavedState {
    var value: Int = 0

    constructor(source: Parcel) : super(source)

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(value)
    }
}
