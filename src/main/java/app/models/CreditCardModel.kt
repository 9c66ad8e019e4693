package app.models

import android.view.ViewParent
import payment.card.CreditCardEntity

/**
 * A saved card's row of the payment-choice list (ChoosePaymentController): the card model ([CardModel]) as the
 * Epoxy processor makes it, with the chained setters the list calls. Its click is given as `(model, selected)`, which
 * the row's [CreditCardListener] calls when the card is tapped; the choice list asks no CVV, so none is reported.
 */
class CreditCardModel : CardModel() {

    override fun createNewHolder(parent: ViewParent): CardHolder = CardHolder()

    override fun id(key: CharSequence?): CreditCardModel {
        super.id(key)
        return this
    }

    /** The card (its selection with it) is part of the model, as in Epoxy's generated models, so a changed row is bound again. */
    override fun equals(other: Any?): Boolean = other is CreditCardModel && super.equals(other) && creditCardEntity == other.creditCardEntity

    override fun hashCode(): Int = 31 * super.hashCode() + creditCardEntity.hashCode()

    fun creditCardEntity(creditCardEntity: CreditCardEntity): CreditCardModel {
        onMutation()
        this.creditCardEntity = creditCardEntity
        return this
    }

    fun listener(onSelected: (CreditCardModel, Boolean) -> Unit): CreditCardModel {
        onMutation()
        listener = object : CreditCardListener {
            override fun onCardSelected(card: CreditCardEntity, isSelected: Boolean, selectable: Boolean) {
                onSelected(this@CreditCardModel, isSelected)
            }

            override fun onCvvEntered(cardId: String, cvv: String) = Unit
        }
        return this
    }
}
