package app.payment.view

import app.payment.choose.ChoosePaymentControllerListener
import by.dorrinix.payment.core.entity.payment.Limits
import by.dorrinix.payment.core.entity.payment.PaymentMethodType

/**
 * The model class the Epoxy processor generates for [EripModel], written by hand: its holder, an id that keeps the
 * model's type, and the chained attribute setters the payment-choice list calls.
 */
class EripModel_ : EripModel() {

    override fun v(): LimitsViewHolder = LimitsViewHolder()

    override fun i(): Int = getDefaultLayout()

    override fun id(key: CharSequence?): EripModel_ {
        super.id(key)
        return this
    }

    fun title(title: String?): EripModel_ {
        onMutation()
        this.title = title
        return this
    }

    fun limits(limits: Limits?): EripModel_ {
        onMutation()
        this.limits = limits
        return this
    }

    fun last(last: Boolean): EripModel_ {
        onMutation()
        this.last = last
        return this
    }

    fun userId(userId: Long?): EripModel_ {
        onMutation()
        this.userId = userId
        return this
    }

    fun paymentMethodType(paymentMethodType: PaymentMethodType?): EripModel_ {
        onMutation()
        this.paymentMethodType = paymentMethodType
        return this
    }

    fun listener(listener: ChoosePaymentControllerListener?): EripModel_ {
        onMutation()
        this.listener = listener
        return this
    }
}
