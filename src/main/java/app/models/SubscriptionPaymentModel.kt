/*
 * Binds one SubscriptionPayment into its row. The price string is passed through g_2.l, and the
 * duration becomes a plural string picked by the duration count from three string resources. The
 * optional text is set as it is.
 */
package app.models

import android.widget.TextView
import by.dorrinix.core.utils.getPluralString
import coil3.network.g_2
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.gms.internal.measurement.w1_2

@EpoxyModelClass(layout = R.layout.item_subscription_payment)
abstract class SubscriptionPaymentModel : EpoxyModelWithHolder<SubscriptionPaymentHolder>() {

    /**
     * As a lateinit property, binding before data is set throws
     * UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var data: SubscriptionPayment

    override fun bind(holder: SubscriptionPaymentHolder) {
        applyData(holder)
    }

    private fun applyData(holder: SubscriptionPaymentHolder) {
        val data = data
        val context = w1_2.i(holder)

        // A null text shows an empty view, because TextView treats a null CharSequence as empty.
        val viewProperties = SubscriptionPaymentHolder.viewProperties

        (holder.subscriptionPrice.getDelegateValue(holder, viewProperties[0]) as TextView).setText(g_2.l(context, data.price, true))
        (holder.subscriptionDuration.getDelegateValue(holder, viewProperties[1]) as TextView).setText(
            getPluralString(context, data.duration, 2131952363, 2131952364, 2131952362)
        )
        (holder.subscriptionText.getDelegateValue(holder, viewProperties[2]) as TextView).setText(data.text)
    }
}
