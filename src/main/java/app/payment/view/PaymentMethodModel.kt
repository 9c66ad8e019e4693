/*
 * Base Epoxy model for payment-method rows. Each of q, r, w and x calls setExpanded with the
 * selected type and this row's own method, so the section's state is set at once whichever of them
 * runs.
 */
package app.payment.view

import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.w_2

abstract class PaymentMethodModel<T : PaymentMethodHolder> : w_2<T>() {
    /**
     * Null leaves every section collapsed, because paymentMethod is never null.
     */
    @EpoxyAttribute
    var paymentMethodType: PaymentMethodType? = null

    /**
     * Fixed by each subclass; the row is open only when paymentMethodType equals this value.
     */
    abstract val paymentMethod: PaymentMethodType

    override fun q(holder: T) {
        holder.setExpanded(
            paymentMethodType,
            paymentMethod
        )
    }

    override fun r(holder: T) {
        holder.setExpanded(
            paymentMethodType,
            paymentMethod
        )
    }

    override fun w(holder: T) {
        holder.setExpanded(
            paymentMethodType,
            paymentMethod
        )
    }

    override fun x(holder: T) {
        holder.setExpanded(
            paymentMethodType,
            paymentMethod
        )
    }
}
