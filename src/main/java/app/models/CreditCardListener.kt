package app.models

import payment.card.CreditCardEntity

/** Answers a saved card's row: the card tapped (CardClickListener) and its cvv typed (CardModel). */
interface CreditCardListener {
    fun onCardSelected(card: CreditCardEntity, isSelected: Boolean, selectable: Boolean)

    fun onCvvEntered(cardId: String, cvv: String)
}
