/*
 * Runs a wrapped Runnable once, on the first global layout. kind picks the Runnable's type: 0
 * means ConcurrentRunnable, any other value means DispatchRunnable.
 */
package app.ui.actions

import android.view.View
import android.view.ViewTreeObserver
import app.dispatch2.DispatchRunnable
import app.util.concurrent.ConcurrentRunnable

// Removes itself after the first layout pass, then runs the action.
class GlobalLayoutRunner(
    val observer: ViewTreeObserver,
    val view: View,
    val action: Runnable,
    val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (kind != 0) {
            // Using a ViewTreeObserver that is no longer alive throws, so removal falls back to
            // the view's current observer.
            val vto = if (observer.isAlive) observer else view.viewTreeObserver
            vto.removeOnGlobalLayoutListener(this)
            (action as DispatchRunnable).run()
        } else {
            (if (observer.isAlive) observer else view.viewTreeObserver)
                .removeOnGlobalLayoutListener(this)
            (action as ConcurrentRunnable).run()
        }
    }
}
