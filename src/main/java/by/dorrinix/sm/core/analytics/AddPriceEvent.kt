/*
 * Invoking logs an "add_price" event through each entry of tracker.trackers, with page type, task
 * UUID, step name and, when present, the price as text.
 */
package by.dorrinix.sm.core.analytics

import android.os.Bundle

internal class AddPriceEvent(
    private val tracker: AnalyticsTracker2,
    private val pageType: String,
    private val taskUuid: String,
    private val stepName: String,
    private val price: String?
) {
    operator fun invoke() {
        tracker.trackers.forEach { tracker ->
            val bundle = Bundle().apply {
                putString("page_type", pageType)
                putString("task_uuid", taskUuid)
                putString("step_name", stepName)
                // A null price drops the "price" key from the bundle instead of sending an empty
                // value.
                price?.let { putString("price", it) }
            }
            tracker.firebaseAnalytics.logEvent(bundle, "add_price")
        }
    }
}
