package app.payment.view

import app.payment.choose.ChoosePaymentControllerListener
import by.dorrinix.payment.core.entity.payment.Limits
import by.dorrinix.payment.core.entity.payment.PaymentMethodType

/**
 * The model class the Epoxy processor generates for [SmsModel], written by hand: its holder, an id that keeps the
 * model's type, and the chained attribute setters the payment-choice list calls.
 */
class SmsModel_ : SmsModel() {

    override fun v(): SmsHolder = SmsHolder()

    override fun i(): Int = getDefaultLayout()

    override fun id(key: CharSequence?): SmsModel_ {
        super.id(key)
        return this
    }

    fun title(title: String?): SmsModel_ {
        onMutation()
        this.title = title
        return this
    }

    fun limits(limits: Limits?): SmsModel_ {
        onMutation()
        this.limits = limits
        return this
    }

    fun last(last: Boolean): SmsModel_ {
        onMutation()
        this.last = last
        return this
    }

    fun userId(userId: Long?): SmsModel_ {
        onMutation()
        this.userId = userId
        return this
    }

    fun paymentMethodType(paymentMethodType: PaymentMethodType?): SmsModel_ {
        onMutation()
        this.paymentMethodType = paymentMethodType
        return this
    }

    fun listener(listener: ChoosePaymentControllerListener?): SmsModel_ {
        onMutation()
        this.listener = listener
        return this
    }
}
