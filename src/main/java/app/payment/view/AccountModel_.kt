package app.payment.view

import android.view.ViewParent
import app.payment.choose.PaymentListener
import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import payment.AccountBalanceEntity

/**
 * The model class the Epoxy processor generates for [AccountModel], written by hand: its holder, an id that keeps
 * the model's type, and the chained attribute setters the payment-choice list calls.
 */
class AccountModel_ : AccountModel() {

    override fun createNewHolder(parent: ViewParent): AccountHolder = AccountHolder()

    override fun id(key: CharSequence?): AccountModel_ {
        super.id(key)
        return this
    }

    /** The chosen method is part of the model, as in Epoxy's generated models, so the row is bound again when it changes. */
    override fun equals(other: Any?): Boolean = other is AccountModel_ && super.equals(other) && paymentChoose == other.paymentChoose

    override fun hashCode(): Int = 31 * super.hashCode() + paymentChoose.hashCode()

    fun balance(balance: AccountBalanceEntity): AccountModel_ {
        onMutation()
        this.balance = balance
        return this
    }

    fun paymentChoose(paymentChoose: PaymentChoose?): AccountModel_ {
        onMutation()
        this.paymentChoose = paymentChoose
        return this
    }

    fun listener(listener: PaymentListener?): AccountModel_ {
        onMutation()
        this.listener = listener
        return this
    }
}
