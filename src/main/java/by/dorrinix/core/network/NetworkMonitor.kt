package by.dorrinix.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

/**
 * Class for monitoring network availability
 *
 * Checks whether a network with internet access is available
 */
class NetworkMonitor(context: Context) {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * State of the network
     */
    val networkState = callbackFlow<NetworkState> {
        // Each collector registers its own callback, so the state is tracked per subscription.
        val callback = ConnectivityCallback(this)
        val networkRequest = NetworkRequest.Builder().addCapability(12).build()

        connectivityManager.registerNetworkCallback(networkRequest, callback)
        // Keeps the producer open until the collector cancels, then unregisters so the callback
        // does not outlive the flow. conflate below hands slow collectors only the latest state.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.conflate()
}
