// Stand-in: ReactiveNetwork's cancel action under its minified name (kind 1): unregisters the network callback and
// the device-idle receiver; either may already be gone.
package F9

import android.content.BroadcastReceiver
import android.content.Context
import android.net.ConnectivityManager
import io.reactivex.rxjava3.functions.Action

class a_2(
    private val holder: Cc.i_2,
    private val manager: ConnectivityManager,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Action {
    override fun run() {
        (holder.d as? ConnectivityManager.NetworkCallback)?.let {
            try {
                manager.unregisterNetworkCallback(it)
            } catch (ignored: IllegalArgumentException) {
            }
        }
        try {
            context.unregisterReceiver(holder.c as BroadcastReceiver)
        } catch (ignored: IllegalArgumentException) {
        }
    }
}
