/*
 * Binds the all-tasks row, forwarding each view's click to the matching listener callback and
 * showing offerCount in the counter.
 */
package app.subscriptions2

import app.subscriptions2.AllOrdersListener as ClickListener
import by.dorrinix.sm.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class AllOrdersModel : EpoxyModelWithHolder<AllOrdersHolder>() {
    @EpoxyAttribute
    var offerCount: Int = 0

    /**
     * DoNotHash keeps the listener out of Epoxy's diffing, so swapping it alone does not mark the
     * model changed; when it is null, clicks do nothing.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onClickListener: ClickListener? = null

    override fun bind(holder: AllOrdersHolder) {
        holder.allTasks.setOnClickListener { onClickListener?.onAllTasksClick() }
        holder.offerTasks.setOnClickListener { onClickListener?.onOfferTasksClick() }
        holder.offersNewCount.setCount(offerCount)
        holder.setPremium.setOnClickListener { onClickListener?.onSetPremiumClick() }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_taskbox_all
    }
}
