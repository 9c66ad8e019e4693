/*
 * Invoking logs an "add_description" event through each entry of tracker.trackers, with page type,
 * task UUID, step name and, when present, the description.
 */
package by.dorrinix.sm.core.analytics

import android.os.Bundle

internal class AddDescriptionEvent(
    private val tracker: AnalyticsTracker2,
    private val pageType: String,
    private val taskUuid: String,
    private val stepName: String,
    private val description: String?
) {
    operator fun invoke() {
        tracker.trackers.forEach { tracker ->
            val bundle = Bundle().apply {
                putString("page_type", pageType)
                putString("task_uuid", taskUuid)
                putString("step_name", stepName)
                // A null description leaves the "description" key out of the bundle entirely
                // rather than storing a null value.
                description?.let { putString("description", it) }
            }
            tracker.firebaseAnalytics.logEvent(bundle, "add_description")
        }
    }
}
