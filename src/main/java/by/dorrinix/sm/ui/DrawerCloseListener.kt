/*
 * Runs the task on the first c callback, then detaches from the navigation drawer, so the task
 * runs once.
 */
package by.dorrinix.sm.ui

import android.view.View
import app.dispatch3.TaskRunner
import e1.e_2

class DrawerCloseListener(val callback: TaskRunner, val screen: DrawerMenuController) : e_2() {
    override fun c(drawerView: View) {
        this.callback.run()
        // One-shot listener: detach after the first callback
        screen.navigationDrawer.removeDrawerListener(this)
    }

}
