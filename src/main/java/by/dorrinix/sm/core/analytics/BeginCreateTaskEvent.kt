/*
 * Invoking logs a "begin_create_task" event carrying only page type and task UUID through each
 * entry of tracker.trackers.
 */
package by.dorrinix.sm.core.analytics

import android.os.Bundle

internal class BeginCreateTaskEvent(
    private val tracker: AnalyticsTracker2,
    private val pageType: String,
    private val taskUuid: String
) {
    operator fun invoke() {
        // An empty trackers list means nothing is logged at all.
        tracker.trackers.forEach { tracker ->
            val bundle = Bundle().apply {
                putString("page_type", pageType)
                putString("task_uuid", taskUuid)
            }
            tracker.firebaseAnalytics.logEvent(bundle, "begin_create_task")
        }
    }
}
