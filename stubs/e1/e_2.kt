// Stand-in: androidx.drawerlayout.widget.DrawerLayout.SimpleDrawerListener under its minified name e1.e_2.
// A thin subclass of the real listener; c is the minified onDrawerClosed that subclasses override.
package e1

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

abstract class e_2 : DrawerLayout.SimpleDrawerListener() {

    open fun c(drawerView: View) {}

    override fun onDrawerClosed(drawerView: View) {
        c(drawerView)
    }
}
