/*
 * Invoking logs an "add_title" event through each entry of tracker.trackers, with page type, task
 * UUID, step name and, when present, the title.
 */
package by.dorrinix.sm.core.analytics

import android.os.Bundle

internal class AddTitleEvent(
    private val tracker: AnalyticsTracker2,
    private val pageType: String,
    private val taskUuid: String,
    private val stepName: String,
    private val title: String?
) {
    operator fun invoke() {
        tracker.trackers.forEach { tracker ->
            val bundle = Bundle().apply {
                putString("page_type", pageType)
                putString("task_uuid", taskUuid)
                putString("step_name", stepName)
                // A null title omits the "title" key rather than storing null.
                title?.let { putString("title", it) }
            }
            tracker.firebaseAnalytics.logEvent(bundle, "add_title")
        }
    }
}
