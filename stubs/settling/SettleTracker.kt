// Stand-in: Material's SideSheetBehavior state-settling tracker (internal to Material) under the word-package name
// settling.SettleTracker: the behavior and its sheet view, the state the sheet settles to, and whether the settle
// task (task, DispatchRunnable kind 9) is posted; settleTo(state) records the state and posts the task on the
// sheet's next animation frame unless it is posted already.
package settling

import android.view.View
import com.google.android.material.sidesheet.SideSheetBehavior

class SettleTracker(@JvmField val behavior: SideSheetBehavior<*>, @JvmField val view: View) {
    @JvmField
    var posted = false

    @JvmField
    var targetState = 0

    @JvmField
    var task: Runnable? = null

    fun settleTo(state: Int) {
        targetState = state
        if (!posted) {
            task?.let { view.postOnAnimation(it) }
            posted = true
        }
    }
}
