package offer.epoxy

import app.delegate.DelegatingWrapper
import by.dorrinix.sm.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class OfferActionModel :
    EpoxyModelWithHolder<OfferActionHolder>() {
    @EpoxyAttribute
    var onOfferTaskListener: DelegatingWrapper? = null

    override fun getDefaultLayout() = R.layout.item_my_offer_actions

    override fun bind(holder: OfferActionHolder) = holder.run {
        // The click lambdas read the holder's field, so a listener rebound later is used without
        // new click handlers.
        onOfferTaskListener = this@OfferActionModel.onOfferTaskListener
        // With no listener set, a click does nothing.
        offerTask.setOnClickListener { onOfferTaskListener?.invoke { offerTask() } }
        createNewTask.setOnClickListener { onOfferTaskListener?.invoke { createNewTask() } }
    }
}
