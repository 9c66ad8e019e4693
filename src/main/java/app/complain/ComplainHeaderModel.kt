/*
 * Shows the header string in the complaint list's title view.
 */
package app.complain

import by.dorrinix.sm.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.item_complain_header)
abstract class ComplainHeaderModel : EpoxyModelWithHolder<ComplainHeaderViewHolder>() {
    @EpoxyAttribute var header: String? = null

    override fun bind(holder: ComplainHeaderViewHolder) {
        holder.complainHeader.text = header
    }
}
