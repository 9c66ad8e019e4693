/*
 * Invoking logs an "add_phone" event through each entry of tracker.trackers, with page type, task
 * UUID and step name; no phone value is passed in or sent.
 */
package by.dorrinix.sm.core.analytics

import android.os.Bundle

internal class AddPhoneEvent(
    private val tracker: AnalyticsTracker2,
    private val pageType: String,
    private val taskUuid: String,
    private val stepName: String
) {
    operator fun invoke() {
        // Inside the lambda, tracker means the list entry, not the AnalyticsTracker2 field.
        tracker.trackers.forEach { tracker ->
            val bundle = Bundle().apply {
                putString("page_type", pageType)
                putString("task_uuid", taskUuid)
                putString("step_name", stepName)
            }
            tracker.firebaseAnalytics.logEvent(bundle, "add_phone")
        }
    }
}
