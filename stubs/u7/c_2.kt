// Stand-in: ReactiveNetwork's device-idle receiver under its minified name: when idle mode changes, the current
// network state is handed on.
package u7

import G7.a_2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class c_2(private val holder: Cc.i_2) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        holder.onNext(a_2.b(context))
    }
}
