/*
 * Wraps a collector: each card list is filtered to REGULAR cards, converted with
 * toCreditCardInfo(null) and passed upstream.
 */
package by.dorrinix.payment.core.interactor

import by.dorrinix.payment.core.entity.card.CreditCard
import cardmapper.toCreditCardInfo
import kotlinx.coroutines.flow.FlowCollector

internal class RegularCardsFlow<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<List<CreditCard>> {
    override suspend fun emit(value: List<CreditCard>) {
        // With no regular cards an empty list is still emitted.
        @Suppress("UNCHECKED_CAST")
        upstream.emit(
            /* value = */ value
                .filter { it.type == CreditCard.Type.REGULAR }
                .map { it.toCreditCardInfo(null) } as T
        )
    }
}
