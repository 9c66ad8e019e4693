package by.dorrinix.sm.core.analytics

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sends the same page view to each tracker, once per tracker. Launched in the tracker's scope; the continuation
 * its callers pass is not used.
 */
class PageViewJob(private val owner: AnalyticsTracker2, private val page: String) : suspend (CoroutineScope) -> Unit {

    constructor(owner: AnalyticsTracker2, page: String, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
        this(owner, page)

    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run() {
        for (tracker in owner.trackers) {
            tracker.trackPageView(page)
        }
    }
}
