package by.dorrinix.sm.core.analytics

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope

/**
 * Logs a user action on every tracker, for example ("my_tasks_listing", text): the action and its
 * label.
 */
class LogUserActionJob(
    private val owner: AnalyticsTracker2,
    private val action: String,
    private val label: String?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (tracker in owner.trackers) {
            val bundle = Bundle().apply { putString("label", label) }
            tracker.firebaseAnalytics.logEvent(bundle, action)
        }
    }
}
