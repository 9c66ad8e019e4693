package layout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.view.ViewTreeObserver
import by.dorrinix.sm.feature.buy_responds.BuyRespondsActivity

/**
 * The app's global-layout listeners, merged into one class (R8); [kind] picks which and [target] is its screen.
 * 1: the buy-responds sheet: once the soft keyboard has closed, the card's CVV field hands its focus back to the
 * sheet (as a scroll of the list does).
 */
class LayoutChangeListener(val kind: Int, val target: Any) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            1 -> {
                val activity = target as BuyRespondsActivity
                val insets = ViewCompat.getRootWindowInsets(activity.dragLayout) ?: return
                if (!insets.isVisible(WindowInsetsCompat.Type.ime()) && activity.etCardCvv.hasFocus()) {
                    activity.dragLayout.requestFocus()
                }
            }
        }
    }
}
