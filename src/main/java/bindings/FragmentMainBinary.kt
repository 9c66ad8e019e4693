package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R

/**
 * View binding of the tasks filter's main page (`fragment_task_section_filter_main`), written by hand: the section and
 * region rows (their chosen values and tap areas), the sort and status rows, the status row's layout and the apply
 * button of the bottom panel.
 */
class FragmentMainBinary(
    private val rootView: ViewAnimator,
    val categoryItem: FilterItem,
    val regionItem: FilterItem,
    val sortTask: TextView,
    val statusTask: TextView,
    val filterLayout: View,
    val sectionFilter: ButtonPanel
) : ViewBinding {

    override fun getRoot(): ViewAnimator = rootView

    /** A filter row: the chosen values under its title, and the whole row as the tap area. */
    class FilterItem(val clickTarget: View, val content: TextView)

    /** The bottom panel with the apply button. */
    class ButtonPanel(val applyButton: Button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMainBinary {
            val root = inflater.inflate(R.layout.fragment_task_section_filter_main, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentMainBinary = FragmentMainBinary(
            view as ViewAnimator,
            FilterItem(view.findViewById(R.id.category_item)!!, view.findViewById(R.id.category_value)!!),
            FilterItem(view.findViewById(R.id.region_item)!!, view.findViewById(R.id.region_value)!!),
            view.findViewById(R.id.sort_task)!!,
            view.findViewById(R.id.status_task)!!,
            view.findViewById(R.id.filter_layout)!!,
            ButtonPanel(view.findViewById(R.id.apply_button)!!)
        )
    }
}
