package by.dorrinix.sm.core.analytics

/**
 * Sends the same page view to each tracker, once per tracker.
 */
class PageViewJob(private val owner: AnalyticsTracker2, private val page: String) {

    fun run() {
        for (tracker in owner.trackers) {
            tracker.trackPageView(page)
        }
    }
}
