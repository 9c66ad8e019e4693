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

    override suspend fun invoke(scope: CoroutineScope) {
        for (tracker in owner.trackers) {
            val bundle = Bundle()
            bundle.putString("user_role", role)
            bundle.putString("action", action)
            if (value != null) bundle.putString("value", value)
            tracker.firebaseAnalytics.logEvent(bundle, event)
        }
    }
}
