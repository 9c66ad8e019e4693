package widgetbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R

/** View binding of a bottom bar with one action button, bound over the view that holds it. */
class ButtonBarBinding private constructor(
    private val rootView: View,
    @JvmField val buttonBarActionButton: View
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ButtonBarBinding {
            val button = view.findViewById<View>(R.id.button_bar_action_button)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_bar_action_button))
            return ButtonBarBinding(view, button)
        }
    }
}
