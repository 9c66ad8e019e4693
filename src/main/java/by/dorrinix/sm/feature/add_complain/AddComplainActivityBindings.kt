/*
 * Binds layout activity_add_complain for the complaint screen. Inflate always works without a
 * parent and passes the tree to bind. Bind finds the toolbar, its progress bar, the list, the
 * loading view and the error view, and the error view is wrapped by ErrorLayoutBinding.bind.
 */
package by.dorrinix.sm.feature.add_complain

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R
import databinding.ErrorLayoutBinding

/** View binding of layout `activity_add_complain` (the complaint screen), written by hand. */
class AddComplainActivityBindings private constructor(
    private val rootView: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val flatToolbarProgress: ProgressBar,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val errorView: ErrorLayoutBinding,
    @JvmField val loadingView: View
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With no parent, the root's layout_ attributes are not applied as layout params, and
         * there is no overload that takes a parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AddComplainActivityBindings =
            bind(inflater.inflate(R.layout.activity_add_complain, null, false))

        @JvmStatic
        fun bind(view: View): AddComplainActivityBindings {
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The root is stored as a plain View, so its type is not checked.
            return AddComplainActivityBindings(
                view,
                required(R.id.toolbar),
                required(R.id.flat_toolbar_progress),
                required(R.id.recycler_view),
                ErrorLayoutBinding.bind(required(R.id.error_view)),
                required(R.id.loading_view)
            )
        }
    }
}
