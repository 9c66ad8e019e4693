package app.filteritem

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R

/**
 * View binding of a filter row (the executors filter's category and region rows in `fragment_executor_filter`),
 * written by hand: the whole row is the tap area, [valueText] the chosen values under its title.
 */
class FilterItemBinding(val clickArea: View, val valueText: TextView) : ViewBinding {

    override fun getRoot(): View = clickArea

    companion object {
        @JvmStatic
        fun bind(view: View): FilterItemBinding {
            val valueText = view.findViewById<TextView>(R.id.value_text)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.value_text)}")
            return FilterItemBinding(view, valueText)
        }

        /** [bind] for the category row. */
        @JvmStatic
        fun bindCategory(view: View): FilterItemBinding = bind(view)

        /** [bind] for the region row. */
        @JvmStatic
        fun bindRegion(view: View): FilterItemBinding = bind(view)
    }
}
