package app.parcel

import android.os.Parcel
import android.view.View

/**
 * A view's saved state with one optional int after the parent's (the parcel creator's kind 0).
 */
class ParcelNode : View.BaseSavedState {
    var value: Int? = null

    constructor(source: Parcel) : super(source)

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeValue(value)
    }
}
