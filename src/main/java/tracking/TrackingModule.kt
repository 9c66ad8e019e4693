package tracking

import by.dorrinix.sm.core.analytics.AnalyticsTracker
import by.dorrinix.sm.core.analytics.AnalyticsTracker2
import by.dorrinix.sm.UserTracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The app's analytics: one tracker over Firebase Analytics, and the tracker list every screen logs through; the crash
 * reporter's user.
 */
object TrackingModule {
    @JvmField
    val module = ce.a_2(module {
        single { AnalyticsTracker(androidContext()) }
        single { AnalyticsTracker2(listOf(get<AnalyticsTracker>())) }
        single { UserTracker(FirebaseCrashlytics()) }
    })
}
