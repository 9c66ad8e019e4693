// Stand-in for a minified library name: AppCompat's TooltipCompatHandler (before API 26: shows a view's tooltip on a
// long press) under the invented name widget.TooltipPopup. A new handler listens on its anchor; the popup is a
// Toast-like text shown near it.
package widget

import android.view.View
import android.widget.Toast

class TooltipPopup(@JvmField val anchor: View, private val text: CharSequence?) :
    View.OnLongClickListener, View.OnAttachStateChangeListener {

    private var toast: Toast? = null

    init {
        anchor.setOnLongClickListener(this)
        anchor.addOnAttachStateChangeListener(this)
    }

    override fun onLongClick(v: View): Boolean {
        show()
        return true
    }

    fun show() {
        setCurrent(null)
        pendingPopup?.hide()
        toast = Toast.makeText(anchor.context, text, Toast.LENGTH_SHORT).also { it.show() }
        activePopup = this
    }

    fun hide() {
        toast?.cancel()
        toast = null
        if (activePopup === this) activePopup = null
        if (pendingPopup === this) pendingPopup = null
    }

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        hide()
    }

    companion object {
        @JvmField
        var activePopup: TooltipPopup? = null

        @JvmField
        var pendingPopup: TooltipPopup? = null

        /** Makes the popup the current one; the one showing before is hidden. */
        @JvmStatic
        fun setCurrent(popup: TooltipPopup?) {
            val current = activePopup
            if (current != null && current !== popup) current.hide()
            activePopup = popup
        }
    }
}
