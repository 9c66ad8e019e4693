/*
 * Epoxy model for one task row in the item_my_email_task layout. In bind it copies its click
 * listener into ComplainHolder, shows the task title on the radio button, and checks the button
 * when selected is true.
 */
package offer.epoxy

import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.T_2
import com.google.android.material.datepicker.j_2

@EpoxyModelClass
abstract class OfferTaskModel :
    EpoxyModelWithHolder<ComplainHolder>() {
    @EpoxyAttribute
    lateinit var taskFull: TaskFull

    @EpoxyAttribute
    var onOfferClickListener: T_2<*, *>? = null

    @EpoxyAttribute
    var selected: Boolean = false

    override fun getDefaultLayout() = R.layout.item_my_email_task

    override fun bind(holder: ComplainHolder) = holder.run {
        onClickListener = onOfferClickListener
        complain.run {
            text = taskFull.title
            isChecked = selected
            // Only the end drawable is set; the zeros clear the start, top and bottom drawables.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_complain1, 0)
            setOnClickListener(j_2(8, holder))
        }
    }
}
