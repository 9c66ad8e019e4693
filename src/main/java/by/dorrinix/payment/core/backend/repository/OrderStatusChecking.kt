package by.dorrinix.payment.core.backend.repository

import by.dorrinix.payment.core.entity.subscriptions.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * An order that is still pending fails with PendingOrderException instead of passing downstream.
 */
internal fun Flow<Order>.orderStatusChecking(): Flow<Order> =
    flow { this@orderStatusChecking.collect(OrderStatusCheckingCollector(this)) }
