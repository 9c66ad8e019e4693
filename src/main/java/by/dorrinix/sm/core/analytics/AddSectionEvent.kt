/*
 * Invoking logs an "add_section" event through each entry of tracker.trackers, with page type,
 * task UUID, step name and, when present, the section key.
 */
package by.dorrinix.sm.core.analytics

import android.os.Bundle

internal class AddSectionEvent(
    private val tracker: AnalyticsTracker2,
    private val pageType: String,
    private val taskUuid: String,
    private val stepName: String,
    private val sectionKey: String?
) {
    operator fun invoke() {
        tracker.trackers.forEach { tracker ->
            val bundle = Bundle().apply {
                putString("page_type", pageType)
                putString("task_uuid", taskUuid)
                putString("step_name", stepName)
                // With sectionKey null, the event still goes out but has no "section_key" entry.
                sectionKey?.let { putString("section_key", it) }
            }
            tracker.firebaseAnalytics.logEvent(bundle, "add_section")
        }
    }
}
