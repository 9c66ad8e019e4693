package app.belverix

import android.app.Activity
import by.dorrinix.sm.R

/**
 * The app's theme, set on a screen before its views are made.
 */
object Themes {
    /**
     * The window's decor is made right away with this theme, so a screen can set its system bars (the insets
     * controller) in onCreate.
     */
    @JvmStatic
    fun applyTo(activity: Activity) {
        activity.setTheme(R.style.AppTheme)
        activity.window.decorView
    }

    @JvmStatic
    fun applyTheme(activity: Activity) = applyTo(activity)
}
