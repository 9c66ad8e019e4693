// Stand-in: androidx.core's window helpers of the API levels under the minified name M0.a_2: e(window, dark) (API 30)
// and f(window, dark) (API 35) set the status bar's light appearance, dark icons on a light bar, unless the colour
// behind it is dark (WindowInsetsControllerCompat).
package M0

import android.view.Window
import androidx.core.view.WindowCompat

object a_2 {
    @JvmStatic
    fun e(window: Window, isDarkColor: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !isDarkColor
    }

    @JvmStatic
    fun f(window: Window, isDarkColor: Boolean) = e(window, isDarkColor)
}
