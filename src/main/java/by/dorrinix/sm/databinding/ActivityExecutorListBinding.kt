/*
 * Binds layout activity_executor_list to typed fields. bind finds each id under the given view and
 * throws with the id's resource name when one is missing. It groups the placeholder's container,
 * image, texts and action button into Placeholder, and the retry button into Empty. The root is
 * the view passed in, and getRoot returns it unchanged.
 */
package by.dorrinix.sm.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R
import by.dorrinix.sm.ui.widget.OnlinerExtendedFabButton

/** View binding of layout `activity_executor_list` (the executors list), written by hand. */
class ActivityExecutorListBinding private constructor(
    private val rootView: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val filterRespond: OnlinerExtendedFabButton,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
    @JvmField val placeholderLayout: Placeholder,
    @JvmField val emptyLayout: Empty
) : ViewBinding {

    /**
     * This is the view given to bind, not one found by id.
     */
    override fun getRoot(): View = rootView

    /** The placeholder (empty list or loading): its image, title, message and action button. */
    class Placeholder(
        @JvmField val root: LinearLayout,
        @JvmField val cardImage: ImageView,
        @JvmField val tvTitle: TextView,
        @JvmField val tvMessage: TextView,
        @JvmField val btnAction: Button
    )

    /** The error state with its retry button. */
    class Empty(@JvmField val btnRetry: Button)

    /**
     * There is no inflate here, so callers pass a view already inflated from
     * activity_executor_list.
     */
    companion object {
        @JvmStatic
        fun bind(view: View): ActivityExecutorListBinding {
            // A null lookup throws NullPointerException with the id's resource name, such as
            // by.dorrinix.sm:id/btnRetry.
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Each lookup is cast to its field's type, so if placeholderContainer is not a
            // LinearLayout, binding fails with ClassCastException rather than a missing-view
            // error.
            return ActivityExecutorListBinding(
                view,
                required(R.id.toolbar),
                required(R.id.filterRespond),
                required(R.id.recyclerView),
                required(R.id.swipeRefreshLayout),
                Placeholder(required(R.id.placeholderContainer), required(R.id.cardImage), required(R.id.tvTitle),
                    required(R.id.tvMessage), required(R.id.btnAction)),
                Empty(required(R.id.btnRetry))
            )
        }
    }
}
