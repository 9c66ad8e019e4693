// Stand-in for a minified library name: AndroidX's LocalBroadcastManager (broadcasts inside this app) under the
// invented name broadcast.BroadcastManager: receivers registered for an action get the intents sent for it.
package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper

class BroadcastManager private constructor(private val context: Context) {
    private val receivers = ArrayList<Pair<BroadcastReceiver, IntentFilter>>()
    private val handler = Handler(Looper.getMainLooper())

    @Synchronized
    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        receivers.add(receiver to filter)
    }

    @Synchronized
    fun unregisterReceiver(receiver: BroadcastReceiver) {
        receivers.removeAll { it.first === receiver }
    }

    /** Delivers the intent on the main thread to each receiver whose filter has its action; false when none has. */
    fun sendBroadcast(intent: Intent): Boolean {
        val matching = synchronized(this) { receivers.filter { it.second.hasAction(intent.action) }.map { it.first } }
        if (matching.isEmpty()) return false
        handler.post { matching.forEach { it.onReceive(context, intent) } }
        return true
    }

    companion object {
        @Volatile
        private var instance: BroadcastManager? = null

        @JvmStatic
        fun getInstance(context: Context): BroadcastManager =
            instance ?: synchronized(this) { instance ?: BroadcastManager(context.applicationContext).also { instance = it } }
    }
}
