/*
 * Sends the card list, paired with the view model's current payment choice, to the activity
 * through cardsState.
 */
package by.dorrinix.payment.feature.payment

import payment.card.CreditCardEntity

/**
 * Emits new cards choice.
 */
class CardsUpdateCoroutine(
    private val viewModel: PaymentViewModel,
    private val mutableCards: MutableList<CreditCardEntity>
) {

    suspend operator fun invoke() {
        viewModel.cardsState.emit(
            Pair(mutableCards, viewModel.paymentChoice)
        )
    }
}
