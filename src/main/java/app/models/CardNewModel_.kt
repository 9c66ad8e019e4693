package app.models

import android.view.ViewParent
import by.dorrinix.payment.feature.payment.controller.PaymentChoose

/**
 * The model class the Epoxy processor generates for [CardNewModel], written by hand: its holder, an id that keeps
 * the model's type, and the chained attribute setters the payment-choice list calls.
 */
class CardNewModel_ : CardNewModel() {

    override fun createNewHolder(parent: ViewParent): CardNewHolder = CardNewHolder()

    override fun id(key: CharSequence?): CardNewModel_ {
        super.id(key)
        return this
    }

    fun title(title: Int?): CardNewModel_ {
        onMutation()
        this.title = title
        return this
    }

    fun paymentChoose(paymentChoose: PaymentChoose?): CardNewModel_ {
        onMutation()
        this.paymentChoose = paymentChoose
        return this
    }

    fun cardData(cardData: CardNewData?): CardNewModel_ {
        onMutation()
        this.cardData = cardData
        return this
    }

    fun showInfo(showInfo: Boolean): CardNewModel_ {
        onMutation()
        this.showInfo = showInfo
        return this
    }
}
