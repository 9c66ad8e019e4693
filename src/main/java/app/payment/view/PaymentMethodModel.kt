package app.payment.view

import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class PaymentMethodModel : EpoxyModelWithHolder<PaymentMethodHolder>() {
    /**
     * Null leaves every section collapsed, because getPaymentMethod never returns null.
     */
    @EpoxyAttribute
    var paymentMethodType: PaymentMethodType? = null

    abstract fun getPaymentMethod(): PaymentMethodType

    /**
     * All four overrides make the same setExpanded call, so the holder's state follows
     * paymentMethodType whichever of them runs.
     */
    override fun q(holder: PaymentMethodHolder) {
        holder.setExpanded(
            paymentMethodType,
            getPaymentMethod()
        )
    }

    override fun r(holder: PaymentMethodHolder) {
        holder.setExpanded(
            paymentMethodType,
            getPaymentMethod()
        )
    }

    override fun w(holder: PaymentMethodHolder) {
        holder.setExpanded(
            paymentMethodType,
            getPaymentMethod()
        )
    }

    override fun x(holder: PaymentMethodHolder) {
        holder.setExpanded(
            paymentMethodType,
            getPaymentMethod()
        )
    }
}
