package by.dorrinix.payment.core.backend.repository

import by.dorrinix.payment.core.entity.subscriptions.Order
import by.dorrinix.payment.core.entity.subscriptions.OrderStatus
import f3.PendingOrderException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector which raises [PendingOrderException] on order in pending state or without status.
 *
 */
internal class OrderStatusCheckingCollector(
        private val delegate: FlowCollector<Order>,
) : FlowCollector<Order> {

    /**
     * A null status counts as PENDING and ends the flow, so the delegate only receives orders with
     * some other status.
     */
    override suspend fun emit(value: Order) {
        when (value.status) {
            OrderStatus.PENDING, null -> throw PendingOrderException()
            else -> delegate.emit(value)
        }
    }
}
