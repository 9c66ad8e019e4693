/*
 * Logs a subscriber's error, reports it together with that subscriber, and cancels the manager's
 * flow job.
 */
package by.dorrinix.centrifuge

import logging.Logger
import connection.ChannelSubscriber

fun SubscriberErrorHandler(subscriber: ChannelSubscriber, error: Throwable) {
    Logger.e(error)
    CentrifugeManager.reportError(error, subscriber)
    CentrifugeManager.flowJob?.cancel(null)
}
