/*
 * Binds layout activity_start, which has no inflate method here, so the tree must already exist
 * when bind is called. Bind needs a LinearLayout root and resolves the toolbar and two state
 * groups by id. The placeholder and error holders are plain classes, not ViewBinding, and each
 * keeps its group's root view and its button.
 */
package by.dorrinix.sm.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R

/** View binding of layout `activity_start`, written by hand over src/main/res/layout/activity_start.xml. */
class ActivityStartBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val createTaskPlaceholder: CreateTaskPlaceholder,
    @JvmField val error: Error,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The customer's empty task list, with its create-task button. */
    class CreateTaskPlaceholder(@JvmField val root: View, @JvmField val createTask: Button)

    /** The error state, with its retry button. */
    class Error(@JvmField val root: View, @JvmField val retryButton: Button)

    companion object {
        @JvmStatic
        fun bind(view: View): ActivityStartBinding {
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // A missing id in any group throws NullPointerException with the id's resource name. A
            // root of another type fails the LinearLayout cast.
            return ActivityStartBinding(
                view as LinearLayout,
                required(R.id.toolbar),
                CreateTaskPlaceholder(required(R.id.createTaskPlaceholder), required(R.id.createTask)),
                Error(required(R.id.error), required(R.id.retryButton)),
            )
        }
    }
}
