/*
 * Binds one selectable complaint option as a radio button. It shows the text and checked state and
 * forwards clicks to the given listener.
 */
package app.complain

import android.view.View
import by.dorrinix.sm.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.item_complain_radio_button)
abstract class ComplainModel : EpoxyModelWithHolder<ComplainRadioViewHolder>() {
    /**
     * Must be set before bind runs, or reading it throws.
     */
    @EpoxyAttribute lateinit var entity: String
    @EpoxyAttribute var onClickListener: View.OnClickListener? = null
    @EpoxyAttribute var selected: Boolean = false

    override fun bind(viewHolder: ComplainRadioViewHolder) {
        viewHolder.complain.let { view ->
            view.text = entity
            view.isChecked = selected
            // Only the end slot gets the selection drawable. The zeros leave the other three slots
            // without one.
            view.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.sl_complain_selected, 0
            )
            view.setOnClickListener(onClickListener)
        }
    }
}
