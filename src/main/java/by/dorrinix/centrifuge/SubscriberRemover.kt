/*
 * Calls removeOther on every subscriber still listed, and only then removes the given one.
 */
package by.dorrinix.centrifuge

import connection.ChannelSubscriber

fun SubscriberRemover(subscriber: ChannelSubscriber, error: Throwable) = CentrifugeManager.subscribers.run {
    forEach {
        it.removeOther(subscriber, error)
    }
    remove(subscriber)
}
