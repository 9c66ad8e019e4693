/*
 * Builds objects for Koin definitions. Each ModuleDefinition holds a fixed index, and when Koin
 * invokes it with the resolving scope and the request parameters, it picks a branch by that index,
 * fetches the constructor arguments from the scope and returns a new object. Dependencies are
 * looked up by class with no qualifier and no parameters, so each one resolves to the scope's
 * default definition of that type. A few branches also set properties after construction or read
 * values from AuthConfig or shared preferences rather than from the scope.
 */
package app.injection

import android.content.Context
import app.certificate.AuthEventFlow
import app.certificate.AuthLoader
import app.certificate.AuthStateFlow
import app.review.ReviewPreferences
import schedulers.SchedulerProvider
import app.state.PayloadHolder
import app.state.ProfileStore
import app.state.SearchParams
import handler.AuthSuccessHandler
import auth.interceptor.AdultRestrictionInterceptor
import auth.interceptor.AdultRestrictionState
import auth.interceptor.CaptchaInterceptor
import auth.interceptor.SiteRulesInterceptor
import by.dorrinix.authentication.AuthConfig
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.core.backend.BackendErrorMapper2 as BackendErrorMapper
import by.dorrinix.authentication.core.fcm.FcmTokenSender
import by.dorrinix.authentication.core.interactor.AccountInteractor
import by.dorrinix.authentication.core.interactor.AuthBackendHolder
import by.dorrinix.authentication.core.interactor.LogoutInteractor
import by.dorrinix.authentication.core.interactor.PasswordAuthInteractor
import by.dorrinix.authentication.core.interactor.PhoneAuthInteractor
import by.dorrinix.authentication.core.interactor.SessionInteractor
import by.dorrinix.authentication.core.interactor.SessionStoreInteractor
import by.dorrinix.authentication.core.interactor.SocialInteractor
import by.dorrinix.authentication.core.interactor.TokenBackendHolder
import by.dorrinix.authentication.core.interactor.TokenInteractor
import by.dorrinix.authentication.feature.auth_sheet.RegistrationAuthState
import by.dorrinix.authentication.feature.authentication.AuthenticationViewModel
import by.dorrinix.authentication.feature.captcha.CaptchaViewModel
import by.dorrinix.authentication.feature.confirm_email.ConfirmEmailViewModel
import by.dorrinix.authentication.feature.password_new.PasswordNewViewModel
import by.dorrinix.authentication.feature.password_recovery.PasswordRecoveryViewModel
import by.dorrinix.authentication.feature.registration.RegistrationViewModel
import by.dorrinix.authentication.feature.social_link.SocialLinkViewModel
import by.dorrinix.authentication.feature.social_link_email.SocialLinkEmailViewModel
import by.dorrinix.authentication.feature.social_register.SocialRegisterViewModel
import by.dorrinix.authentication.feature.sms_validation.SmsValidationViewModel
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorViewModel
import by.dorrinix.sm.core.analytics.AnalyticsTracker2 as AnalyticsTracker
import by.dorrinix.sm.core.interactor.CategoriesSourceInteractor
import by.dorrinix.sm.core.interactor.CountersFlowInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.interactor.RegionSectionsInteractor
import by.dorrinix.sm.core.interactor.RegionsInteractor
import by.dorrinix.sm.core.interactor.ReviewInteractor
import by.dorrinix.sm.core.interactor.TaskFilterMapper
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.core.model.SeenTasksStore
import by.dorrinix.sm.core.model.TaskFormModel
import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_category.ExecutorListFilterCategoryController
import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_main.ExecutorListFilterMainPresenter
import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_region.ExecutorListFilterRegionPresenter
import by.dorrinix.sm.feature.main_scren.MainScreenViewModel
import by.dorrinix.sm.feature.subscription_tasks.SubscriptionTasksPresenter
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Koin's definition function type (Scope, ParametersHolder) -> Any?, so an instance can
 * be passed straight into a BeanDefinition; index is fixed at construction and selects which
 * object invoke builds.
 */
internal class ModuleDefinition(
    private val index: Int,
) : (Scope, ParametersHolder) -> Any? {
    /**
     * p1 is the scope used to resolve dependencies and p2 holds the parameters of the request,
     * which only branch 24 reads. Each call builds a fresh object; whether Koin keeps it depends
     * on the definition's Kind, which is Factory for the definition in AppModule.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // Example: ModuleDefinition(5) resolves eight dependencies and returns a
        // SubscriptionTasksPresenter, and ModuleDefinition(30) resolves one FcmTokenSender and
        // returns an AuthSuccessHandler.
        return when (index) {
            0 -> {
                // All dependencies are resolved before the constructor runs; if the scope has no
                // definition for one of these types, get throws here and no controller is built.
                val payloadHolder = p1.get<PayloadHolder>(PayloadHolder::class, null, null)
                val regionSectionsInteractor = p1.get<RegionSectionsInteractor>(RegionSectionsInteractor::class, null, null)
                // Arguments are passed in constructor order, interactor first and holder second,
                // which is the reverse of the order they were looked up.
                ExecutorListFilterCategoryController(regionSectionsInteractor, payloadHolder)
            }
            1 -> {
                val payloadHolder = p1.get<PayloadHolder>(PayloadHolder::class, null, null)
                val regionsInteractor = p1.get<RegionsInteractor>(RegionsInteractor::class, null, null)
                val categoriesSourceInteractor = p1.get<CategoriesSourceInteractor>(CategoriesSourceInteractor::class, null, null)
                val schedulerProvider = p1.get<SchedulerProvider>(SchedulerProvider::class, null, null)
                val connectivityObserver = p1.get<ConnectivityObserver>(ConnectivityObserver::class, null, null)
                // Branches 0, 1 and 2 all take the scope's PayloadHolder; whether they share one
                // instance depends on how PayloadHolder itself is defined in the scope.
                ExecutorListFilterMainPresenter(payloadHolder, regionsInteractor, categoriesSourceInteractor, schedulerProvider, connectivityObserver)
            }
            2 -> {
                val regionsInteractor = p1.get<RegionsInteractor>(RegionsInteractor::class, null, null)
                val schedulerProvider = p1.get<SchedulerProvider>(SchedulerProvider::class, null, null)
                val connectivityObserver = p1.get<ConnectivityObserver>(ConnectivityObserver::class, null, null)
                val payloadHolder = p1.get<PayloadHolder>(PayloadHolder::class, null, null)
                // The constructor takes only three dependencies, and payloadHolder is assigned as
                // a property on the next line, so the presenter receives it only after its
                // constructor has finished.
                val presenter = ExecutorListFilterRegionPresenter(regionsInteractor, schedulerProvider, connectivityObserver)
                presenter.payloadHolder = payloadHolder
                presenter
            }
            3 -> {
                val profileInteractor = p1.get<ProfileInteractor>(ProfileInteractor::class, null, null)
                val authSessionStore = p1.get<AuthSessionStore>(AuthSessionStore::class, null, null)
                val countersFlowInteractor = p1.get<CountersFlowInteractor>(CountersFlowInteractor::class, null, null)
                val searchParams = p1.get<SearchParams>(SearchParams::class, null, null)
                val analyticsTracker = p1.get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
                val taskFormModel = p1.get<TaskFormModel>(TaskFormModel::class, null, null)
                // taskFormModel is looked up last but passed first, matching the argument order of
                // MainScreenViewModel's six-parameter constructor.
                MainScreenViewModel(taskFormModel, profileInteractor, authSessionStore, countersFlowInteractor, searchParams, analyticsTracker)
            }
            4 -> {
                val backendErrorMapper = p1.get<BackendErrorMapper>(BackendErrorMapper::class, null, null)
                // The mapper comes from the scope by type; branch 16 builds that same type with no
                // arguments, and branches 20 and 28 resolve it too.
                CaptchaInterceptor(backendErrorMapper)
            }
            5 -> {
                val reviewInteractor = p1.get<ReviewInteractor>(ReviewInteractor::class, null, null)
                val connectivityObserver = p1.get<ConnectivityObserver>(ConnectivityObserver::class, null, null)
                val schedulerProvider = p1.get<SchedulerProvider>(SchedulerProvider::class, null, null)
                val regionsInteractor = p1.get<RegionsInteractor>(RegionsInteractor::class, null, null)
                val categoriesSourceInteractor = p1.get<CategoriesSourceInteractor>(CategoriesSourceInteractor::class, null, null)
                val seenTasksStore = p1.get<SeenTasksStore>(SeenTasksStore::class, null, null)
                val taskFilterMapper = p1.get<TaskFilterMapper>(TaskFilterMapper::class, null, null)
                val profileStore = p1.get<ProfileStore>(ProfileStore::class, null, null)
                // All eight dependencies are fetched up front and passed in the same order they
                // were resolved.
                SubscriptionTasksPresenter(reviewInteractor, connectivityObserver, schedulerProvider, regionsInteractor, categoriesSourceInteractor, seenTasksStore, taskFilterMapper, profileStore)
            }
            6 -> {
                val authBackend = p1.get<AuthBackend>(AuthBackend::class, null, null)
                val authManager = p1.get<AuthManager>(AuthManager::class, null, null)
                // Branches 6, 7, 9, 10, 11 and 12 each wrap the scope's AuthBackend in a different
                // interactor or holder; only this one also takes AuthManager.
                SessionInteractor(authBackend, authManager)
            }
            7 -> {
                val authBackend = p1.get<AuthBackend>(AuthBackend::class, null, null)
                AuthBackendHolder(authBackend)
            }
            8 -> {
                // androidContext() returns the Context registered with Koin at start-up, whereas
                // branch 27 asks the scope for a Context definition by type.
                val context: Context = p1.androidContext()
                ReviewPreferences(context)
            }
            9 -> {
                val authBackend = p1.get<AuthBackend>(AuthBackend::class, null, null)
                PasswordAuthInteractor(authBackend)
            }
            10 -> {
                val authBackend = p1.get<AuthBackend>(AuthBackend::class, null, null)
                TokenInteractor(authBackend)
            }
            11 -> {
                val authBackend = p1.get<AuthBackend>(AuthBackend::class, null, null)
                TokenBackendHolder(authBackend)
            }
            12 -> {
                val authBackend = p1.get<AuthBackend>(AuthBackend::class, null, null)
                SocialInteractor(authBackend)
            }
            13 -> {
                val logoutInteractor = p1.get<LogoutInteractor>(LogoutInteractor::class, null, null)
                // analytics is read from the static AuthConfig rather than from the scope, so
                // branches 13, 14, 17, 18, 22, 24, 25 and 26 depend on AuthConfig holding a config
                // at the moment they run.
                val config = AuthConfig.config
                val analytics = AuthConfig.requireConfig().analytics
                AuthenticationViewModel(logoutInteractor, analytics)
            }
            14 -> {
                val accountInteractor = p1.get<AccountInteractor>(AccountInteractor::class, null, null)
                val socialInteractor = p1.get<SocialInteractor>(SocialInteractor::class, null, null)
                val authStateFlow = p1.get<AuthStateFlow>(AuthStateFlow::class, null, null)
                val authEventFlow = p1.get<AuthEventFlow>(AuthEventFlow::class, null, null)
                val authLoader = p1.get<AuthLoader>(AuthLoader::class, null, null)
                val config = AuthConfig.config
                val analytics = AuthConfig.requireConfig().analytics
                RegistrationViewModel(accountInteractor, socialInteractor, authStateFlow, authEventFlow, authLoader, analytics)
            }
            15 -> {
                val phoneAuthInteractor = p1.get<PhoneAuthInteractor>(PhoneAuthInteractor::class, null, null)
                TwoFactorViewModel(phoneAuthInteractor)
            }
            16 -> {
                // Because of the import alias, this builds a BackendErrorMapper2; it needs no
                // dependencies.
                BackendErrorMapper()
            }
            17 -> {
                // The fully qualified name is needed because ProfileInteractor is already imported
                // from the sm core package for branch 3, and the two are different types.
                val authProfileInteractor = p1.get<by.dorrinix.authentication.core.interactor.ProfileInteractor>(by.dorrinix.authentication.core.interactor.ProfileInteractor::class, null, null)
                val socialInteractor = p1.get<SocialInteractor>(SocialInteractor::class, null, null)
                val authStateFlow = p1.get<AuthStateFlow>(AuthStateFlow::class, null, null)
                val authEventFlow = p1.get<AuthEventFlow>(AuthEventFlow::class, null, null)
                val authLoader = p1.get<AuthLoader>(AuthLoader::class, null, null)
                val config = AuthConfig.config
                val analytics = AuthConfig.requireConfig().analytics
                PasswordNewViewModel(authProfileInteractor, socialInteractor, authStateFlow, authEventFlow, authLoader, analytics)
            }
            18 -> {
                val sessionStoreInteractor = p1.get<SessionStoreInteractor>(SessionStoreInteractor::class, null, null)
                val config = AuthConfig.config
                val analytics = AuthConfig.requireConfig().analytics
                ConfirmEmailViewModel(sessionStoreInteractor, analytics)
            }
            19 -> {
                // SessionInteractor is resolved from the scope by type; branch 6 builds that type
                // from AuthBackend and AuthManager.
                val sessionInteractor = p1.get<SessionInteractor>(SessionInteractor::class, null, null)
                SmsValidationViewModel(sessionInteractor)
            }
            20 -> {
                val backendErrorMapper = p1.get<BackendErrorMapper>(BackendErrorMapper::class, null, null)
                SiteRulesInterceptor(backendErrorMapper)
            }
            21 -> {
                val authBackendHolder = p1.get<AuthBackendHolder>(AuthBackendHolder::class, null, null)
                PasswordRecoveryViewModel(authBackendHolder)
            }
            22 -> {
                val socialInteractor = p1.get<SocialInteractor>(SocialInteractor::class, null, null)
                val authStateFlow = p1.get<AuthStateFlow>(AuthStateFlow::class, null, null)
                val authEventFlow = p1.get<AuthEventFlow>(AuthEventFlow::class, null, null)
                val authLoader = p1.get<AuthLoader>(AuthLoader::class, null, null)
                val config = AuthConfig.config
                val analytics = AuthConfig.requireConfig().analytics
                RegistrationAuthState(socialInteractor, authStateFlow, authEventFlow, authLoader, analytics)
            }
            23 -> {
                val tokenInteractor = p1.get<TokenInteractor>(TokenInteractor::class, null, null)
                CaptchaViewModel(tokenInteractor)
            }
            24 -> {
                val passwordAuthInteractor = p1.get<PasswordAuthInteractor>(PasswordAuthInteractor::class, null, null)
                val config = AuthConfig.config
                val analytics = AuthConfig.requireConfig().analytics
                // screenArgs is set after construction from the request parameters; getOrNull
                // gives null when no SavedStateHandle was passed, so screenArgs can be null.
                SocialLinkViewModel(passwordAuthInteractor, analytics).apply { screenArgs = p2.getOrNull(androidx.lifecycle.SavedStateHandle::class) }
            }
            25 -> {
                val passwordAuthInteractor = p1.get<PasswordAuthInteractor>(PasswordAuthInteractor::class, null, null)
                val config = AuthConfig.config
                val analytics = AuthConfig.requireConfig().analytics
                SocialLinkEmailViewModel(passwordAuthInteractor, analytics)
            }
            26 -> {
                val tokenBackendHolder = p1.get<TokenBackendHolder>(TokenBackendHolder::class, null, null)
                val config = AuthConfig.config
                val analytics = AuthConfig.requireConfig().analytics
                SocialRegisterViewModel(tokenBackendHolder, analytics)
            }
            27 -> {
                val context = p1.get<Context>(Context::class, null, null)
                // AuthEventFlow gets its Context by type from the scope, not through
                // androidContext() as in branch 8.
                AuthEventFlow(context)
            }
            28 -> {
                val backendErrorMapper = p1.get<BackendErrorMapper>(BackendErrorMapper::class, null, null)
                val reviewPreferences = p1.get<ReviewPreferences>(ReviewPreferences::class, null, null)
                // ReviewPreferences is the type branch 8 builds from the Android context, and the
                // fallback branch reads the same type for the acceptance flag.
                AdultRestrictionInterceptor(backendErrorMapper, reviewPreferences)
            }
            // AuthSuccessHandler takes only the FcmTokenSender resolved from the scope.
            30 -> AuthSuccessHandler(p1.get<FcmTokenSender>(FcmTokenSender::class, null, null))
            else -> {
                // Any index not listed above, including negatives, 29 and values over 30, ends up here
                // and builds AdultRestrictionState.
                val reviewPreferences = p1.get<ReviewPreferences>(ReviewPreferences::class, null, null)
                // The state object is created empty, and its accepted field is assigned a few
                // lines later, before it is returned.
                val adultRestrictionState = AdultRestrictionState()
                // Reads the stored acceptance flag; when the key has never been written,
                // getBoolean returns the default false, so the state starts as not accepted.
                val isEnabled = reviewPreferences.preferences.getBoolean("ADULT_RESTRICTION_ACCEPTED", false)
                // The flag is copied into a new AtomicBoolean once, when this object is built;
                // later changes to the preference do not reach this state, and nothing in this
                // branch writes the value back.
                val atomicBoolean = AtomicBoolean(isEnabled)
                adultRestrictionState.accepted = atomicBoolean
                adultRestrictionState
            }
        }
    }
}
