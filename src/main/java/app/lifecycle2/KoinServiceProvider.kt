/*
 * Looks up one service instance by class through o7.d_2.m(application), with the class chosen by
 * the kind passed to the constructor. Every call repeats the lookup, so the caller gets whatever
 * the container returns for that class at that moment.
 */
package app.lifecycle2

import by.dorrinix.sm.OnlinerApplication
import by.dorrinix.sm.core.analytics.AnalyticsTracker2 as AnalyticsTracker
import by.dorrinix.sm.core.interactor.CountersInteractor
import by.dorrinix.sm.core.model.AuthSessionStore as AccountModel
import paymentconfig.PaymentConfig as AppConfig
import by.dorrinix.sm.UserTracker as CrashReporter
import session.SessionData
import appsettings.AppContextConfig as AppSettings

class KoinServiceProvider(
    private val application: OnlinerApplication,
    private val kind: Int
) : () -> Any? {

    /**
     * Kinds 0 and 3 both resolve AccountModel. Any kind outside 0 to 7, such as 8 or -1, falls
     * through to AnalyticsTracker below.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return o7.d_2.m(application).a(AccountModel::class, null, null)
            }
            1 -> {
                return o7.d_2.m(application).a(CountersInteractor::class, null, null)
            }
            2 -> {
                return o7.d_2.m(application).a(SessionData::class, null, null)
            }
            3 -> {
                return o7.d_2.m(application).a(AccountModel::class, null, null)
            }
            4 -> {
                return o7.d_2.m(application).a(CrashReporter::class, null, null)
            }
            5 -> {
                return o7.d_2.m(application).a(AppConfig::class, null, null)
            }
            6 -> {
                return o7.d_2.m(application).a(AppSettings::class, null, null)
            }
            7 -> {
                return o7.d_2.m(application).a(Lc.M_2::class, null, null)
            }
        }

        return o7.d_2.m(application).a(AnalyticsTracker::class, null, null)
    }
}
