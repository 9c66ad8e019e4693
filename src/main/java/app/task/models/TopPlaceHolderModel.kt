/*
 * Epoxy model for the top plate; bind copies the text attribute into the title view.
 */
package app.task.models

import by.dorrinix.sm.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.holder_top_plate)
abstract class TopPlaceHolderModel : EpoxyModelWithHolder<TopPlaceHolderHolder>() {
    @EpoxyAttribute
    var topPlaceHolderText: String? = null

    override fun bind(holder: TopPlaceHolderHolder) {
        // A null text clears the title, so a recycled view does not keep old text.
        holder.title.text = topPlaceHolderText
    }
}
