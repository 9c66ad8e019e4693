/*
 * Invoking logs an "add_photos" event through each entry of tracker.trackers, with page type, task
 * UUID and the photo count, and no step name.
 */
package by.dorrinix.sm.core.analytics

import android.os.Bundle

internal class AddPhotosEvent(
    private val tracker: AnalyticsTracker2,
    private val pageType: String,
    private val taskUuid: String,
    private val photosCount: Int
) {
    operator fun invoke() {
        tracker.trackers.forEach { tracker ->
            val bundle = Bundle().apply {
                putString("page_type", pageType)
                putString("task_uuid", taskUuid)
                // Stored with putInt rather than as a string, so whoever reads "photos_cnt" back
                // must read it as an Int.
                putInt("photos_cnt", photosCount)
            }
            tracker.firebaseAnalytics.logEvent(bundle, "add_photos")
        }
    }
}
