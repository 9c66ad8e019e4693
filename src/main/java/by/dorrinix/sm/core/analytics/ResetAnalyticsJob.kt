/*
 * Makes, for each tracker in owner.trackers, the same call AnalyticsTracker.setUserId(null) makes;
 * an owner with no trackers makes it a no-op.
 */
package by.dorrinix.sm.core.analytics

import com.google.android.gms.internal.measurement.a0_2

class ResetAnalyticsJob(private val owner: AnalyticsTracker2) {

    fun run() {
        // Clears the user id on every tracker
        for (tracker in owner.trackers) {
            tracker.firebaseAnalytics.a.b(
                a0_2(
                    tracker.firebaseAnalytics.a,
                    null,
                    0
                )
            )
        }
    }
}
