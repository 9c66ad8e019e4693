/*
 * Binds layout activity_subscriptions from a view tree that already exists. Bind resolves the
 * toolbar, its progress bar, the swipe-to-refresh container, the list, the retry button and the
 * add-filter button by id. The root is kept as a plain View, so any root type is accepted. The
 * Error holder keeps only the retry button, not the error view around it.
 */
package by.dorrinix.sm.databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** View binding of layout `activity_subscriptions`. */
class ActivitySubscriptionsBinding private constructor(
    private val rootView: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val flatToolbarProgress: ProgressBar,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val error: Error,
    @JvmField val addFilter: FloatingActionButton
) : ViewBinding {

    override fun getRoot(): View = rootView

    /** The error state with its retry button. */
    class Error(@JvmField val retryButton: Button)

    companion object {
        @JvmStatic
        fun bind(view: View): ActivitySubscriptionsBinding {
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Lookups run in argument order, so the id named in a thrown NullPointerException is
            // the first absent one, starting with toolbar.
            return ActivitySubscriptionsBinding(
                view,
                required(R.id.toolbar),
                required(R.id.flat_toolbar_progress),
                required(R.id.swipe_refresh_layout),
                required(R.id.recycler_view),
                Error(required(R.id.retry_button)),
                required(R.id.add_filter)
            )
        }
    }
}
