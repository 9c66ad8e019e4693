package binding

import android.view.View
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R

/**
 * View binding of the included state layouts of a list screen: the error state (its action in [message]) and
 * the empty-list placeholder (image, title, message, button).
 */
class IncludeLayoutBinding private constructor(
    private val rootView: View,
    @JvmField val image: View?,
    @JvmField val title: View?,
    @JvmField val message: View,
    @JvmField val button: View?
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        private fun required(view: View, id: Int): View = view.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        /** The error state included as `errorInclude`: its action button. */
        @JvmStatic
        fun bindError(view: View): IncludeLayoutBinding =
            IncludeLayoutBinding(view, null, null, required(view, R.id.error_button), null)

        /** The placeholder included as `emptyInclude`. */
        @JvmStatic
        fun bindEmpty(view: View): IncludeLayoutBinding = IncludeLayoutBinding(
            view,
            required(view, R.id.placeholder_image),
            required(view, R.id.placeholder_title),
            required(view, R.id.placeholder_message),
            required(view, R.id.placeholder_button)
        )
    }
}
