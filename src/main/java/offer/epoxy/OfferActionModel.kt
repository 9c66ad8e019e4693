package offer.epoxy

import by.dorrinix.sm.feature.offer_task.OfferTaskActivity
import by.dorrinix.sm.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class OfferActionModel :
    EpoxyModelWithHolder<OfferActionHolder>() {
    @EpoxyAttribute
    var onOfferTaskListener: (() -> Unit)? = null

    override fun getDefaultLayout() = R.layout.item_my_offer_actions

    override fun bind(holder: OfferActionHolder) = holder.run {
        // The click lambdas read the holder's field, so a listener rebound later is used without
        // new click handlers.
        onOfferTaskListener = this@OfferActionModel.onOfferTaskListener
        // With no listener set, a click does nothing.
        offerTask.setOnClickListener { onOfferTaskListener?.invoke() }
        // A new task goes through the offer screen's task form, as its own create button does.
        createNewTask.setOnClickListener { (it.context as? OfferTaskActivity)?.openPushTaskScreen() }
    }
}
