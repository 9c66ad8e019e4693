/*
 * Binds the views of layout activity_all_tasks to typed fields. bind looks up each id under the
 * given root and throws with the missing id's resource name if one is absent. It groups the
 * placeholder's four views and the error retry button into small holder classes. The root view is
 * kept as given and returned by getRoot.
 */
package by.dorrinix.sm.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R
import by.dorrinix.sm.ui.widget.OnlinerExtendedFabButton

/** View binding of layout `activity_all_tasks`. */
class ActivityAllTasksBinding private constructor(
    private val rootView: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val swipe: SwipeRefreshLayout,
    @JvmField val tasksList: RecyclerView,
    @JvmField val placeholder: Placeholder,
    @JvmField val error: Error,
    @JvmField val filterTasks: OnlinerExtendedFabButton
) : ViewBinding {

    /**
     * This is the view passed to bind itself, not one looked up by id.
     */
    override fun getRoot(): View = rootView

    /** The empty-list placeholder. */
    class Placeholder(
        @JvmField val image: ImageView,
        @JvmField val title: TextView,
        @JvmField val message: TextView,
        @JvmField val button: Button
    )

    /** The error state with its retry button. */
    class Error(@JvmField val button: Button)

    /**
     * Only bind is offered here, so the caller must inflate the layout first.
     */
    companion object {
        @JvmStatic
        fun bind(view: View): ActivityAllTasksBinding {
            // findViewById searches the view and its descendants. A null result throws
            // NullPointerException naming the id in package:type/entry form, such as
            // by.dorrinix.sm:id/toolbar.
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Ids are looked up in argument order, so the first missing one in this list is the
            // one reported.
            return ActivityAllTasksBinding(
                view,
                required(R.id.toolbar),
                required(R.id.swipe),
                required(R.id.tasks_list),
                Placeholder(required(R.id.placeholder_image), required(R.id.placeholder_title), required(R.id.placeholder_message), required(R.id.placeholder_button)),
                Error(required(R.id.error_button)),
                required(R.id.filter_tasks)
            )
        }
    }
}
