/*
 * Binds the add-subscription placeholder row: the listener is stored on the holder, and the view's
 * click calls its add.
 */
package app.subscriptions2

import by.dorrinix.sm.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class SubscriptionsPlaceholderModel : EpoxyModelWithHolder<SubscriptionsPlaceholderHolder>() {
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onAddSubscriptionListener: AddSubscriptionListener? = null

    override fun bind(holder: SubscriptionsPlaceholderHolder) {
        holder.onAddSubscriptionListener = onAddSubscriptionListener
        // The click reads the holder's field when it fires, so the last bound listener is used; a
        // null listener does nothing.
        holder.addSubscription.setOnClickListener {
            holder.onAddSubscriptionListener?.add()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_add_subscription
    }
}
