// Stand-in: androidx.customview.view.AbsSavedState under the minified name a1.b_2, with the
// wrapped super state as field a. A thin subclass of the real AbsSavedState.
package a1

import android.os.Parcel
import android.os.Parcelable
import androidx.customview.view.AbsSavedState

abstract class b_2 : AbsSavedState {

    constructor(parcel: Parcel, loader: ClassLoader?) : super(parcel, loader)

    constructor(superState: Parcelable?) : super(superState ?: EMPTY_STATE)

    val a: Parcelable? get() = superState
}
