/*
 * Repeats AnalyticsTracker.setUserId with this fixed id on each of owner's trackers;
 * ResetAnalyticsJob does the same with null.
 */
package by.dorrinix.sm.core.analytics

import com.google.android.gms.internal.measurement.a0_2

class UserIdJob(private val owner: AnalyticsTracker2, private val id: String) {

    fun run() {
        for (tracker in owner.trackers) {
            tracker.firebaseAnalytics.a.b(
                a0_2(
                    tracker.firebaseAnalytics.a,
                    id,
                    0
                )
            )
        }
    }
}
