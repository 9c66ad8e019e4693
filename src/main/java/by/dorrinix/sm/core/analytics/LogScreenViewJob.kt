package by.dorrinix.sm.core.analytics

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Logs a screen view to each tracker: the screen's name and class, with its category and label when given.
 */
class LogScreenViewJob(
    private val owner: AnalyticsTracker2,
    private val screenName: String?,
    private val screenClass: String?,
    private val category: String?,
    private val label: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = owner.logToAll("screen_view") {
        putString("screen_name", screenName)
        putString("screen_class", screenClass)
        if (category != null) putString("category", category)
        if (label != null) putString("label", label)
    }
}
