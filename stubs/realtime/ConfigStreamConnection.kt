// Stand-in for Firebase: Remote Config's ConfigRealtimeHttpClient (the stream that tells of config updates) under
// the invented name realtime.ConfigStreamConnection. No Remote Config backend is reached: beginConnection
// schedules a fetch on the executor for the listeners registered.
package realtime

import android.content.Context
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ConfigStreamConnection(
    private val app: apps.AppHandle,
    private val installations: installations.InstallationsClient,
    private val fetchHandler: ConfigFetchHandler,
    private val cache: ConfigCache,
    private val context: Context,
    private val listeners: Set<Any?>,
    private val metadata: ConfigMetadata,
    private val executor: ScheduledExecutorService,
) {
    @Volatile
    var connections = 0
        private set

    /** Starts the stream after the delay, while listeners are registered. */
    fun beginConnection(delayMillis: Long) {
        executor.schedule({
            if (listeners.isNotEmpty()) {
                connections++
                metadata.lastFetchTimeMillis = System.currentTimeMillis()
                fetchHandler.fetch(cache.values)
            }
        }, delayMillis, TimeUnit.MILLISECONDS)
    }
}
