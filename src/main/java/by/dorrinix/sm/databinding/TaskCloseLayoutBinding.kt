/*
 * Binds layout task_close_layout. Inflate creates the tree, and bind collects the close button,
 * two radio buttons, the price field, a progress bar and the toolbar under one LinearLayout root.
 * The fields are fixed at bind time, so views replaced later in the tree are not picked up.
 */
package by.dorrinix.sm.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R
import by.dorrinix.sm.ui.widget.PriceEditText

/** View binding of layout `task_close_layout`, written by hand over src/main/res/layout/task_close_layout.xml. */
class TaskCloseLayoutBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val taskCloseClose: Button,
    @JvmField val taskCloseComplete: AppCompatRadioButton,
    @JvmField val taskClosePrecise: AppCompatRadioButton,
    @JvmField val taskClosePrice: PriceEditText,
    @JvmField val taskCloseProgress: ProgressBar,
    @JvmField val taskCloseToolbar: Toolbar
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TaskCloseLayoutBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TaskCloseLayoutBinding {
            // attachToRoot is false, so the LinearLayout itself comes back for bind; the parent
            // only shapes its layout params.
            val view = inflater.inflate(R.layout.task_close_layout, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): TaskCloseLayoutBinding {
            // Each lookup's expected type comes from the constructor parameter it fills, for
            // example PriceEditText for task_close_price.
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Lookups follow argument order, so the id named in the exception is the first missing
            // one, starting with task_close_close.
            return TaskCloseLayoutBinding(
                view as LinearLayout,
                required(R.id.task_close_close),
                required(R.id.task_close_complete),
                required(R.id.task_close_precise),
                required(R.id.task_close_price),
                required(R.id.task_close_progress),
                required(R.id.task_close_toolbar)
            )
        }
    }
}
