/*
 * Maps an integer index to one type and resolves that type from the global Koin container whenever
 * the resolver is invoked, so one class can act as many lazy initializers that differ only by
 * index. The index is fixed at construction. Each call to invoke does a fresh lookup with no
 * caching here, so repeated calls return whatever that type's Koin definition yields. The global
 * Koin context must already be started when invoke runs.
 */
package injection

import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.core.backend.BackendErrorMapper2 as BackendErrorMapper
import by.dorrinix.authentication.core.fcm.FcmTokenSender
import by.dorrinix.sm.core.analytics.AnalyticsTracker
import by.dorrinix.sm.core.interactor.CountersInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.TaskFormModel
import app.certificate.AuthEventFlow
import auth.interceptor.AdultRestrictionInterceptor
import auth.interceptor.AccessTokenInterceptor as AuthInterceptor
import auth.interceptor.CaptchaInterceptor
import auth.interceptor.SiteRulesInterceptor
import errors.ErrorLogger
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools
import app.review.ReviewPreferences
import app.state.CatalogState

/** Lazy initializer that resolves the dependency selected by [index] from the root Koin scope. */
class DependencyResolver(component: KoinComponent, private val index: Int) : () -> Any {
    /**
     * Each branch takes KoinPlatformTools' default context, which throws if Koin has not been
     * started, and then asks it for the type; a type with no definition also makes get throw.
     */
    override fun invoke(): Any {
        // Any index not listed below, including negatives and values above 20, falls through to
        // TaskFormModel.
        return when (index) {
            0 -> KoinPlatformTools.defaultContext().get().get<InjectedService>()
            1 -> KoinPlatformTools.defaultContext().get().get<AuthSessionStore>()
            2 -> KoinPlatformTools.defaultContext().get().get<AuthBackend>()
            3 -> KoinPlatformTools.defaultContext().get().get<BackendErrorMapper>()
            4 -> KoinPlatformTools.defaultContext().get().get<CaptchaInterceptor>()
            5 -> KoinPlatformTools.defaultContext().get().get<SiteRulesInterceptor>()
            6 -> KoinPlatformTools.defaultContext().get().get<AdultRestrictionInterceptor>()
            7 -> KoinPlatformTools.defaultContext().get().get<AuthInterceptor>()
            // Indexes 8, 9, 14 and 17 ask for the same types as 2, 3, 10 and 1, and they get the
            // same object only if those types are registered as singletons.
            8 -> KoinPlatformTools.defaultContext().get().get<AuthBackend>()
            9 -> KoinPlatformTools.defaultContext().get().get<BackendErrorMapper>()
            10 -> KoinPlatformTools.defaultContext().get().get<FcmTokenSender>()
            11 -> KoinPlatformTools.defaultContext().get().get<ReviewPreferences>()
            12 -> KoinPlatformTools.defaultContext().get().get<ErrorLogger>()
            13 -> KoinPlatformTools.defaultContext().get().get<AuthManager>()
            14 -> KoinPlatformTools.defaultContext().get().get<FcmTokenSender>()
            15 -> KoinPlatformTools.defaultContext().get().get<AuthEventFlow>()
            16 -> KoinPlatformTools.defaultContext().get().get<AnalyticsTracker>()
            17 -> KoinPlatformTools.defaultContext().get().get<AuthSessionStore>()
            18 -> KoinPlatformTools.defaultContext().get().get<CatalogState>()
            19 -> KoinPlatformTools.defaultContext().get().get<CountersInteractor>()
            20 -> KoinPlatformTools.defaultContext().get().get<ProfileInteractor>()
            else -> KoinPlatformTools.defaultContext().get().get<TaskFormModel>()
        }
    }
}
