/*
 * Invoking logs a "create_task" event through each entry of tracker.trackers, with page type, task
 * UUID and, when present, the task id and a validation error.
 */
package by.dorrinix.sm.core.analytics

import android.os.Bundle

internal class CreateTaskEvent(
    private val tracker: AnalyticsTracker2,
    private val pageType: String,
    private val taskUuid: String,
    private val taskId: Long?,
    private val validationError: String?
) {
    operator fun invoke() {
        tracker.trackers.forEach { tracker ->
            val bundle = Bundle().apply {
                putString("page_type", pageType)
                putString("task_uuid", taskUuid)
                // Each optional value is added only when non-null, and taskId goes in as a Long;
                // with both null, the bundle holds just page_type and task_uuid.
                taskId?.let { putLong("task_id", it) }
                validationError?.let { putString("validation_error", it) }
            }
            tracker.firebaseAnalytics.logEvent(bundle, "create_task")
        }
    }
}
