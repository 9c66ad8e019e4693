/*
 * Saved state for a view that adds one boolean to the base saved state. writeToParcel writes it as
 * a byte after the super state, and the Parcel constructor reads it back in that same order.
 */
package app.controls

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class InputCountSavedState : View.BaseSavedState {

    var value = false

    constructor(superState: Parcelable?) : super(superState)

    // BaseSavedState(Parcel) reads back all that BaseSavedState.writeToParcel writes (not only the super state).
    constructor(source: Parcel) : super(source, InputCountSavedState::class.java.classLoader) {
        value = source.readByte().toInt() != 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeByte(if (value) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InputCountSavedState> {
            override fun createFromParcel(source: Parcel) = InputCountSavedState(source)
            override fun newArray(size: Int) = arrayOfNulls<InputCountSavedState>(size)
        }
    }
}
