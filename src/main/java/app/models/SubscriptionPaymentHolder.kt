/*
 * Holds view providers for the price, duration and text views of a subscription option row, which
 * SubscriptionPaymentModel resolves through the indexed property array.
 */
package app.models

import delegate.ViewProvider
import kotlin.reflect.KProperty
import viewholder.BaseViewHolder

class SubscriptionPaymentHolder : BaseViewHolder() {

    companion object {
        /**
         * The order is price, duration, text; SubscriptionPaymentModel reads indexes 0 to 2 in
         * that order.
         */
        val viewProperties:Array<KProperty<*>>

        init {
            viewProperties = arrayOf(
                SubscriptionPaymentHolder::subscriptionPrice,
                SubscriptionPaymentHolder::subscriptionDuration,
                SubscriptionPaymentHolder::subscriptionText
            )
        }
    }

    val subscriptionPrice:ViewProvider = BaseViewHolder.viewById(R.id.subscription_price)
    val subscriptionDuration:ViewProvider = BaseViewHolder.viewById(R.id.subscription_duration)
    val subscriptionText:ViewProvider = BaseViewHolder.viewById(R.id.subscription_text)
}
