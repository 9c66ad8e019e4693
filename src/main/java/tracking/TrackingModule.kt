package tracking

import by.dorrinix.sm.core.analytics.AnalyticsTracker
import by.dorrinix.sm.core.analytics.AnalyticsTracker2
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The app's analytics: one tracker over Firebase Analytics, and the tracker list every screen logs through.
 */
object TrackingModule {
    @JvmField
    val module = ce.a_2(module {
        single { AnalyticsTracker(androidContext()) }
        single { AnalyticsTracker2(listOf(get<AnalyticsTracker>())) }
    })
}
