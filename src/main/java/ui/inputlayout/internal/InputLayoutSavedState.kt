/*
 * Saved view state that adds an expanded flag to the parent state.
 */
package ui.inputlayout.internal

import a1.b_2
import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

internal class InputLayoutSavedState : b_2 {
    var expanded = false

    constructor(parcel: Parcel, loader: ClassLoader?) : super(parcel, loader)

    constructor(superState: Parcelable?) : super(superState)

    override fun describeContents(): Int = 0

    /**
     * Writes the parent state first and then expanded as one byte, 1 or 0; reading must follow the
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(a, flags)
        dest.writeByte(if (expanded) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(4)
    }
}
