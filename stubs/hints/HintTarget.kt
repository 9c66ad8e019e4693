// Stand-in: TapTargetView's TapTarget (com.getkeepsafe.taptargetview, served) under the word-package name
// hints.HintTarget: a highlighted view with its text; the same target as taptarget.TapTarget, under its callers'
// member names.
package hints

import android.view.View

class HintTarget(view: View, title: CharSequence) : taptarget.TapTarget(view, title) {
    /** Whether a tap outside the target dismisses it. */
    @set:JvmName("setHintCancelable")
    var cancelable: Boolean by this::isCancelable

    /** The target circle's radius, in dp. */
    fun targetRadius(radius: Int) = setRadius(radius)
}
