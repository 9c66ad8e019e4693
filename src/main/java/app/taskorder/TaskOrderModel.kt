/*
 * Epoxy model for one sort option row: Epoxy generates a concrete subclass, and bind writes the
 * label and checked state onto the holder's radio button.
 */
package app.taskorder

import android.view.View
import by.dorrinix.sm.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class TaskOrderModel : EpoxyModelWithHolder<TaskOrderHolder>() {

    @EpoxyAttribute
    lateinit var name: String

    @EpoxyAttribute
    var selected: Boolean = false

    /**
     * Left out of hashing, so a new listener instance alone does not make Epoxy treat the model as
     * changed and rebind it.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onClickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int {
        return R.layout.item_task_order_radio
    }

    override fun bind(holder: TaskOrderHolder) {
        with(holder) {
            val right = R.drawable.ic_separator_line

            sortButton.text = name
            sortButton.isChecked = selected
            // Zero means no drawable, so only the separator line at the right is shown.
            sortButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, right, 0)
            itemView.setOnClickListener(onClickListener)
        }
    }

}
