/*
 * Binds the views of layout activity_calte_vik into one holder. Inflate builds the view tree and
 * passes it to bind, which looks up the toolbar, progress bar and button by id and keeps them with
 * the root. Bind can also be called alone on a tree that already exists, but its root must be a
 * ConstraintLayout.
 */
package by.dorrinix.sm.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R

/** View binding of layout `activity_calte_vik`, written by hand over src/main/res/layout/activity_calte_vik.xml. */
class ActivityExecutorListFilterBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val loginToolbar: Toolbar,
    @JvmField val progress: ProgressBar,
    @JvmField val button3: Button
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityExecutorListFilterBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityExecutorListFilterBinding {
            // The parent is passed only so the inflater can build the root's layout params.
            // Attaching happens on the next line, and with a null parent nothing is attached even
            // when asked.
            val view = inflater.inflate(R.layout.activity_calte_vik, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ActivityExecutorListFilterBinding {
            // Finds the id anywhere under the root, the root included. If the id is absent it
            // throws and names it, so an incomplete layout fails here and not on first use.
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ActivityExecutorListFilterBinding(
                view as ConstraintLayout,
                required(R.id.login_toolbar),
                required(R.id.progress),
                required(R.id.button3)
            )
        }
    }
}
