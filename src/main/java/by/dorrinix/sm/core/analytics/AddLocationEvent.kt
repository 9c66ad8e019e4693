/*
 * Invoking logs an "add_location" event through each entry of tracker.trackers, with page type,
 * task UUID, step name and, when present, the location.
 */
package by.dorrinix.sm.core.analytics

import android.os.Bundle

internal class AddLocationEvent(
    private val tracker: AnalyticsTracker2,
    private val pageType: String,
    private val taskUuid: String,
    private val stepName: String,
    private val location: String?
) {
    operator fun invoke() {
        tracker.trackers.forEach { tracker ->
            val bundle = Bundle().apply {
                putString("page_type", pageType)
                putString("task_uuid", taskUuid)
                putString("step_name", stepName)
                // A null location means the bundle has no "location" key at all.
                location?.let { putString("location", it) }
            }
            tracker.firebaseAnalytics.logEvent(bundle, "add_location")
        }
    }
}
