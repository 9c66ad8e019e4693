package by.dorrinix.sm.core.analytics

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope

/**
 * Logs a screen view on every tracker: the screen, the user's role, the section and the label.
 */
class LogScreenViewJob(
    private val owner: AnalyticsTracker2,
    private val screen: String?,
    private val role: String?,
    private val section: String?,
    private val label: String?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (tracker in owner.trackers) {
            val bundle = Bundle().apply {
                putString("screen_name", screen)
                putString("user_role", role)
                putString("section", section)
                putString("label", label)
            }
            tracker.firebaseAnalytics.logEvent(bundle, "screen_view")
        }
    }
}
