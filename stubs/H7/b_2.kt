// Stand-in: ReactiveNetwork's network callback under its minified name: a network gained or lost hands the current
// network state on.
package H7

import G7.a_2
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

class b_2(private val holder: Cc.i_2, private val context: Context) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        holder.onNext(a_2.b(context))
    }

    override fun onLost(network: Network) {
        holder.onNext(a_2.b(context))
    }
}
