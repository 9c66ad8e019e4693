package by.dorrinix.core.network

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

/**
 * The system invokes these callbacks outside a coroutine, so trySend is used; a refused send is
 * dropped silently.
 */
class ConnectivityCallback(val channel: ProducerScope<NetworkState>) : ConnectivityManager.NetworkCallback() {
    /**
     * Callback triggered when network is available for use
     */
    override fun onAvailable(network: Network) {
        channel.trySend(EmptyState.INSTANCE)
    }

    /**
     * Callback called when network is lost
     */
    override fun onLost(network: Network) {
        // Losing a network and having none available both report LoadingState, not a distinct
        // offline state.
        channel.trySend(LoadingState.INSTANCE)
    }

    /**
     * Callback called when network is not available
     */
    override fun onUnavailable() {
        channel.trySend(LoadingState.INSTANCE)
    }
}
