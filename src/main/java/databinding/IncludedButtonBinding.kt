package databinding

import android.view.View
import by.dorrinix.sm.R

/**
 * The view binding of an included error block with its retry button (btnRetry), written by hand: [bind] throws a
 * NullPointerException naming the button when the block has none.
 */
class IncludedButtonBinding(val root: View, val btnRetry: View) {

    companion object {
        @JvmStatic
        fun bind(view: View): IncludedButtonBinding {
            val button = view.findViewById<View>(R.id.btnRetry)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnRetry))
            return IncludedButtonBinding(view, button)
        }
    }
}
