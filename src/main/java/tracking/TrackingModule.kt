package tracking

import by.dorrinix.sm.core.analytics.AnalyticsTracker
import by.dorrinix.sm.core.analytics.AnalyticsTracker2
import by.dorrinix.sm.UserTracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The app's analytics: the tracker list every screen logs through (one tracker over Firebase Analytics); the crash
 * reporter's user.
 */
object TrackingModule {
    @JvmField
    val module = ce.a_2(module {
        // The list's tracker is built here: Koin's AnalyticsTracker is the payment module's (its config's analytics,
        // which onCreate sets to this list's first tracker), so reading it here would need the config first.
        single { AnalyticsTracker2(listOf(AnalyticsTracker(androidContext()))) }
        single { UserTracker(FirebaseCrashlytics()) }
    })
}
