/*
 * Binds the error layout's frame root, its scroll view and its retry button. Both inflate
 * overloads end in bind, which finds the two views by id, so a binding exists only when the layout
 * holds both.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R

/** View binding of layout `error_layout`, written by hand over src/main/res/layout/error_layout.xml. */
class ErrorLayoutBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val errorView: NestedScrollView,
    @JvmField val retryButton: Button
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ErrorLayoutBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ErrorLayoutBinding {
            // The parent supplies layout params, but the inflater never attaches the view. It is
            // added below only when asked, and with a null parent it stays detached.
            val view = inflater.inflate(R.layout.error_layout, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ErrorLayoutBinding {
            // Throws a NullPointerException carrying the resource name of the missing id.
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ErrorLayoutBinding(
                view as FrameLayout,
                required(R.id.error_scroll),
                required(R.id.retry_button)
            )
        }
    }
}
