// Stand-in for analytics (Firebase Analytics' connector): logs an event by origin and name; the events stay in
// memory on this device.
package analyticsconnector

import android.os.Bundle

class AnalyticsConnectorImpl {
    @JvmField
    val events: MutableList<Triple<String, String, Bundle?>> = java.util.Collections.synchronizedList(ArrayList())

    fun logEvent(params: Bundle?, origin: String, name: String) {
        events.add(Triple(origin, name, params))
    }
}
