package by.dorrinix.sm.core.analytics

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Logs an event to each tracker, with the user's role, the action and its value (a null value is left out).
 */
class LogEventJob(
    private val owner: AnalyticsTracker2,
    private val event: String,
    private val role: String?,
    private val action: String?,
    private val value: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = owner.logToAll(event) {
        putString("user_role", role)
        putString("action", action)
        if (value != null) putString("value", value)
    }
}

/** Logs [event] to each of the owner's trackers, with a new bundle that [fill] writes for each. */
internal fun AnalyticsTracker2.logToAll(event: String, fill: Bundle.() -> Unit) {
    for (tracker in trackers) tracker.firebaseAnalytics.logEvent(Bundle().apply(fill), event)
}
