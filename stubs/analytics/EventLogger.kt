// Stand-in (Facebook SDK analytics): AppEventsLogger under the invented name analytics.EventLogger. Events are kept
// on this machine (in memory, per logger) instead of being sent.
package analytics

import android.content.Context
import android.os.Bundle

class EventLogger(context: Context, val appId: String?) {
    val events = mutableListOf<Pair<String?, Bundle>>()

    fun logEvent(bundle: Bundle, eventName: String?) {
        events.add(eventName to Bundle(bundle))
    }
}
