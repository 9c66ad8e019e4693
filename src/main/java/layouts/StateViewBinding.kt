package layouts

import android.view.View
import by.dorrinix.sm.R

/**
 * View binding of a list screen's state blocks, written by hand: the error block (its retry button
 * as [body]) and the placeholder block (image, title, message and action button). [container] and
 * [label] are the names some screens give [root] and [body].
 */
class StateViewBinding private constructor(
    @JvmField val root: View,
    @JvmField val image: View?,
    @JvmField val title: View?,
    @JvmField val body: View,
    @JvmField val button: View?,
) {
    val container: View get() = root
    val label: View get() = body

    companion object {
        private fun <T : View> required(view: View, id: Int): T = view.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        /** The error block: its retry button. */
        @JvmStatic
        fun bindFooter(view: View): StateViewBinding =
            StateViewBinding(view, null, null, required(view, R.id.error_button), null)

        /** Same as [bindFooter], under the name some screens use. */
        @JvmStatic
        fun bindError(view: View): StateViewBinding = bindFooter(view)

        @JvmStatic
        fun bindPlaceholder(view: View): StateViewBinding = StateViewBinding(
            view,
            required(view, R.id.placeholder_image),
            required(view, R.id.placeholder_title),
            required(view, R.id.placeholder_message),
            required(view, R.id.placeholder_button),
        )
    }
}
