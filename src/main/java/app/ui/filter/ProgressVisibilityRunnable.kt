/*
 * Shows or hides the activity's progress bar when run, according to the visible flag.
 */
package app.ui.filter

import views.setInvisible
import views.setVisible

class ProgressVisibilityRunnable(val visible: Boolean, val activity: ToolbarActivity) : Runnable {

    override fun run() {
        if (visible) {
            activity.progressBar.setVisible()
        } else {
            activity.progressBar.setInvisible()
        }
    }
}
