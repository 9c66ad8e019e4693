/*
 * Invoking logs an "add_name" event through each entry of tracker.trackers, with page type, task
 * UUID and step name; no name value is passed in or sent.
 */
package by.dorrinix.sm.core.analytics

import android.os.Bundle

internal class AddNameEvent(
    private val tracker: AnalyticsTracker2,
    private val pageType: String,
    private val taskUuid: String,
    private val stepName: String
) {
    operator fun invoke() {
        // Inside this loop, tracker is the list entry, which shadows the constructor field of the
        // same name.
        tracker.trackers.forEach { tracker ->
            val bundle = Bundle().apply {
                putString("page_type", pageType)
                putString("task_uuid", taskUuid)
                putString("step_name", stepName)
            }
            tracker.firebaseAnalytics.logEvent(bundle, "add_name")
        }
    }
}
