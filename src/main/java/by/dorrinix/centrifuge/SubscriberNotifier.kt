/*
 * Calls monitor with the channel on every registered subscriber.
 */
package by.dorrinix.centrifuge

fun SubscriberNotifier(channel: String) = CentrifugeManager.subscribers.forEach {
    it.monitor(channel)
}
