package app.belverix

import android.app.Activity
import by.dorrinix.sm.R

/**
 * The app's theme, set on a screen before its views are made.
 */
object Themes {
    @JvmStatic
    fun applyTo(activity: Activity) {
        activity.setTheme(R.style.AppTheme)
    }

    @JvmStatic
    fun applyTheme(activity: Activity) = applyTo(activity)
}
