// Stand-in: TapTargetView's TapTarget (com.getkeepsafe.taptargetview, served) under the word-package name
// hints.HintTarget: a highlighted view with its text, a thin wrapper over the library's target.
package hints

import android.view.View
import com.getkeepsafe.taptargetview.TapTarget

class HintTarget(view: View, title: CharSequence) {
    @JvmField
    val target: TapTarget = TapTarget.forView(view, title)

    /** Whether a tap outside the target dismisses it. */
    var cancelable: Boolean = true
        set(value) {
            field = value
            target.cancelable(value)
        }

    /** The target circle's radius, in dp. */
    fun targetRadius(radius: Int) {
        target.targetRadius(radius)
    }
}
