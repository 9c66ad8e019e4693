/*
 * Sends an "add_deadline" analytics event through every entry of tracker.trackers when invoked,
 * carrying page type, task UUID, step name and the deadline as text.
 */
package by.dorrinix.sm.core.analytics

import android.os.Bundle
import java.util.Date

internal class AddDeadlineEvent(
    private val tracker: AnalyticsTracker2,
    private val pageType: String,
    private val taskUuid: String,
    private val stepName: String,
    private val deadline: Date
) {
    operator fun invoke() {
        tracker.trackers.forEach { tracker ->
            val dateFormat = tracker.dateFormat.format(deadline)
            val bundle = Bundle().apply {
                putString("page_type", pageType)
                putString("task_uuid", taskUuid)
                putString("step_name", stepName)
                putString("deadline", dateFormat)
            }
            tracker.firebaseAnalytics.logEvent(bundle, "add_deadline")
        }
    }
}
