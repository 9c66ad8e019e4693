package by.dorrinix.sm.core.analytics

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope

/**
 * Logs an event on every tracker, for example ("task_create_location", role, "add", town name):
 * the event name, the user's role, the action and its label.
 */
class LogEventJob(
    private val owner: AnalyticsTracker2,
    private val event: String,
    private val role: String?,
    private val action: String?,
    private val label: String?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (tracker in owner.trackers) {
            val bundle = Bundle().apply {
                putString("user_role", role)
                putString("action", action)
                putString("label", label)
            }
            tracker.firebaseAnalytics.logEvent(bundle, event)
        }
    }
}
