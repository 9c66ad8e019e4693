// Stand-in for a minified library name: TapTargetView's TapTarget (com.getkeepsafe.taptargetview) under the word
// package taptarget: a highlighted view with its title. It hands the work to the real library's target.
package taptarget

import android.view.View

open class TapTarget(view: View, title: CharSequence) {

    /** The library's target for the view. */
    val target: com.getkeepsafe.taptargetview.TapTarget = com.getkeepsafe.taptargetview.TapTarget.forView(view, title)

    /** Whether a tap outside the target dismisses it. */
    var isCancelable: Boolean = true
        set(value) {
            field = value
            target.cancelable(value)
        }

    /** The target circle's radius, in dp. */
    fun setRadius(radius: Int) {
        target.targetRadius(radius)
    }
}
