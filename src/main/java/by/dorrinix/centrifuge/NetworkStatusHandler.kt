/*
 * Reacts to network state changes only while subscribers exist. LoadingState sets the connecting
 * flag and clears the channel registrations. A later EmptyState clears the flag and restarts
 * listening on the manager's flow.
 */
package by.dorrinix.centrifuge

import by.dorrinix.core.network.EmptyState
import by.dorrinix.core.network.LoadingState
import by.dorrinix.core.network.NetworkState
import logging.Logger

fun NetworkStatusHandler(state: NetworkState) {
    Logger.d("Network status change")
    when(state) {
        is EmptyState -> if (CentrifugeManager.connecting && CentrifugeManager.subscribers.isEmpty().not()) {
            Logger.d("Network status is Available")
            CentrifugeManager.connecting = false
            CentrifugeManager.startListening(CentrifugeManager.flow, null)
        }
        is LoadingState -> if (CentrifugeManager.subscribers.isEmpty().not()) {
            CentrifugeManager.connecting = true
            Logger.d("Network status is Unavailable")
            CentrifugeManager.channelSubscribers.clear()
        }
    }

}
