// Stand-in: the network state of ReactiveNetwork (Connectivity) under its minified name; a small working class
// read from ConnectivityManager. `e` (also `connected`, `isConnected`) tells whether a network is available.
package G7

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

data class a_2(
    @JvmField val e: Boolean,
    @JvmField val type: Int
) {
    /** `e` under the names the screens read (ConnectivityEvent.connected, ConnectivityState.isConnected). */
    val connected: Boolean get() = e
    val isConnected: Boolean get() = e

    companion object {
        /** The device's current network state. */
        @JvmStatic
        fun b(context: Context): a_2 {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return a_2(false, -1)
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return a_2(false, -1)
            val available = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val type = when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityManager.TYPE_WIFI
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectivityManager.TYPE_MOBILE
                else -> -1
            }
            return a_2(available, type)
        }
    }
}
