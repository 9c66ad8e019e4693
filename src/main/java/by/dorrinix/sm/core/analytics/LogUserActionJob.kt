package by.dorrinix.sm.core.analytics

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Logs what the user did on a page to each tracker.
 */
class LogUserActionJob(
    private val owner: AnalyticsTracker2,
    private val page: String,
    private val userAction: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = owner.logToAll("user_action") {
        putString("page_type", page)
        putString("user_action", userAction)
    }
}
