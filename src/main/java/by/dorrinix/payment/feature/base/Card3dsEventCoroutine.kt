/*
 * Handles one 3-D Secure event for a PaymentBaseViewModel. Events whose id differs from cardId2
 * are ignored. Otherwise loading is turned off, and a FAILED status emits null on failureFlow. Any
 * other status runs the default handler first and then emits the event's URL on tokenFlow.
 */
package by.dorrinix.payment.feature.base

import by.dorrinix.payment.core.payment.centrifuge.events.Card3dsRequiredEvent.Card3dsRequiredData
import by.dorrinix.payment.core.payment.centrifuge.events.Status

class Card3dsEventCoroutine(

    private val event: Card3dsRequiredData,
    private val viewModel: PaymentBaseViewModel,

    ) {

    suspend operator fun invoke() {

        if (event.id != viewModel.cardId2) {
            return
        }

        viewModel.loadingFlow.emit(false)
        if (event.status == Status.FAILED) {
            viewModel.failureFlow.emit(null)
        } else {
            viewModel.createDefaultHandler()()
            viewModel.tokenFlow.emit(event.url)
        }
    }
}
