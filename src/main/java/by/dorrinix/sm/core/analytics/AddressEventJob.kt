/*
 * Sends one "add_address" bundle to each tracker in owner.trackers, carrying the page, task and
 * step names, and the address only when it is non-null.
 */
package by.dorrinix.sm.core.analytics

import android.os.Bundle

class AddressEventJob(
    private val owner: AnalyticsTracker2,
    private val page: String,
    private val taskUuid: String,
    private val stepName: String,
    private val address: String?,
) {

    fun run() {
        for (tracker in owner.trackers) {
            val bundle = Bundle()

            bundle.putString("page_type", page)
            bundle.putString("task_uuid", taskUuid)
            bundle.putString("step_name", stepName)
            if (address != null) {
                bundle.putString("address", address)
            }

            tracker.firebaseAnalytics.a(bundle, "add_address")
        }
    }
}
