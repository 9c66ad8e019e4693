package app.panel

import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R

/**
 * View binding of a bottom button panel (the executors filter's reset panel `layout_ads` in
 * `fragment_executor_filter`), written by hand: the panel and its [button].
 */
class ButtonPanelBinding(private val rootView: View, val button: Button) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ButtonPanelBinding {
            val button = view.findViewById<Button>(R.id.apply_button)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.apply_button)}")
            return ButtonPanelBinding(view, button)
        }
    }
}
