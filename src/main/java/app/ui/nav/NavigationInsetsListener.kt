/*
 * Serves a NavigationView both as its window-insets listener and as the callback for its menu.
 * Item selections are handed to the DrawerMenuController only after the drawer closes. Insets are
 * copied into the view, turned into menu padding, passed to the header and then consumed.
 */
package app.ui.nav

import android.graphics.Rect
import android.view.MenuItem
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import by.dorrinix.sm.ui.DrawerCloseListener
import by.dorrinix.sm.ui.DrawerMenuController
import com.google.android.material.navigation.NavigationView
import menu.MenuCallback
import menu.MenuModel

class NavigationInsetsListener(@JvmField val navigationView: NavigationView) :
    OnApplyWindowInsetsListener, MenuCallback {

    // item selection start

    override fun onNavigationItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        // When j is unset, the selection is reported as unhandled. A listener of any other type
        // throws ClassCastException on the cast.
        val listener = navigationView.j ?: return false
        val controller = listener as DrawerMenuController
        // The selection is handled once the drawer has closed
        val closeListener = DrawerCloseListener({ controller.onNavMenuItemSelected(item) }, controller)
        // The close listener is registered before closeDrawer, so the close event that runs the
        // selection is not missed.
        controller.navigationDrawer.addDrawerListener(closeListener)
        controller.closeDrawer()
        return true
    }

    override fun onMenuChanged(menu: MenuModel) = Unit
    // item selection end

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val allowedInsets = navigationView.b ?: Rect().also { navigationView.b = it }
        allowedInsets.set(
            windowInsets.systemWindowInsetLeft,
            windowInsets.systemWindowInsetTop,
            windowInsets.systemWindowInsetRight,
            windowInsets.systemWindowInsetBottom,
        )
        val menuHolder = navigationView.i
        val top = windowInsets.systemWindowInsetTop
        // The menu's top padding is redone only when the top inset changes. It equals the inset
        // only when the header has no children and padTopWithoutHeader is set; otherwise it is 0.
        if (menuHolder.topInset != top) {
            menuHolder.topInset = top
            // Top inset only applies to the menu when there is no header
            val topPadding =
                if (menuHolder.headerLayout.childCount > 0 || !menuHolder.padTopWithoutHeader) 0 else menuHolder.topInset
            menuHolder.menuView.setPadding(0, topPadding, 0, menuHolder.menuView.paddingBottom)
        }
        // Bottom padding follows the bottom inset on every call and keeps the top padding set
        // above.
        menuHolder.menuView.setPadding(0, menuHolder.menuView.paddingTop, 0, windowInsets.systemWindowInsetBottom)
        ViewCompat.dispatchApplyWindowInsets(menuHolder.headerLayout, windowInsets)
        navigationView.setWillNotDraw(
            !windowInsets.hasSystemWindowInsets()
                || navigationView.a == null
        )
        navigationView.postInvalidateOnAnimation()
        // The insets are returned consumed, so they are not applied again further down the
        // hierarchy.
        return windowInsets.consumeSystemWindowInsets()
    }
}
