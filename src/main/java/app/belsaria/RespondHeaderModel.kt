/*
 * Epoxy model for a section header in the respond list; it puts the text of a string resource into
 * the header view of its holder.
 */
package app.belsaria

import by.dorrinix.sm.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class RespondHeaderModel : EpoxyModelWithHolder<RespondHeaderHolder>() {

    @EpoxyAttribute
    var headerResId = 0

    override fun bind(holder: RespondHeaderHolder) {
        // headerResId starts at 0, so a model built without setting it passes 0 to setText.
        holder.header.setText(headerResId)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.respond_list_header
    }
}
