package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * The window insets listener of a screen's content view; kind selects the screen. Kind 26, the payment screen:
 * only the bottom padding changes, to clear the navigation bar (as the payment choice screen does), and the insets
 * are returned unconsumed so the children still get them.
 */
class WindowInsetsCallback(private val kind: Int, private val target: Any?) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, navigationBars.bottom)
        return insets
    }
}
