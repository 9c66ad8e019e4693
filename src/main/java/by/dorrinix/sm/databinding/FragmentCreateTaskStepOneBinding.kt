/*
 * Binds layout fragment_create_task_step_one, which exposes only its FrameLayout root. Inflate
 * builds the tree and bind wraps it without looking up any child view.
 */
package by.dorrinix.sm.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R

/** View binding of layout `fragment_create_task_step_one`, written by hand over src/main/res/layout/fragment_create_task_step_one.xml. */
class FragmentCreateTaskStepOneBinding private constructor(
    private val rootView: FrameLayout
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentCreateTaskStepOneBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCreateTaskStepOneBinding {
            // Inflating with attachToRoot false returns the layout's own FrameLayout, which bind
            // casts; with true the inflater would return the parent instead.
            val view = inflater.inflate(R.layout.fragment_create_task_step_one, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FragmentCreateTaskStepOneBinding {
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Only the root cast can fail here: a root of another type throws ClassCastException.
            return FragmentCreateTaskStepOneBinding(
                view as FrameLayout
            )
        }
    }
}
