/*
 * Implements a single (Any?) -> Any? function whose body is chosen by the id given to the
 * constructor, so one class can stand in for many different lambdas. Ids 8, 9, 11, 12 and 18 fill
 * a Module with definitions keyed by class and return Unit. Each definition is backed by a
 * numbered definition object, and that number selects how the instance is created. The other ids
 * are small adapters: they throw errors, check an argument's type, test for null, query
 * text-processing activities, find the Activity behind a composition, re-check a value after a
 * call and convert between value types. The id is the only state. Branches that cast their
 * argument throw when they are handed any other type.
 */
package app.di

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Editable
import androidx.compose.animation.core.G0_2
import androidx.compose.animation.core.g0
import androidx.compose.animation.core.l_2
import androidx.compose.animation.core.o_2
import androidx.compose.animation.core.p_2
import androidx.compose.ui.platform.LocalContext
import app.review.config.ApiConfig
import app.injection.ModuleDefinition as AuthDefinitions
import app.certificate.AuthEventFlow
import app.certificate.AuthLoader
import app.certificate.AuthStateFlow
import by.dorrinix.injection.BindingFactory
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.core.backend.BackendErrorMapper2 as BackendErrorMapper
import by.dorrinix.authentication.core.fcm.FcmTokenSender
import handler.AuthSuccessHandler
import by.dorrinix.authentication.core.interactor.AccountInteractor
import by.dorrinix.authentication.core.interactor.AuthBackendHolder
import by.dorrinix.authentication.core.interactor.LogoutInteractor
import by.dorrinix.authentication.core.interactor.PasswordAuthInteractor
import by.dorrinix.authentication.core.interactor.PhoneAuthInteractor
import by.dorrinix.authentication.core.interactor.ProfileInteractor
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
import by.dorrinix.authentication.feature.sms_validation.SmsValidationViewModel
import by.dorrinix.authentication.feature.social_link.SocialLinkViewModel
import by.dorrinix.authentication.feature.social_link_email.SocialLinkEmailViewModel
import by.dorrinix.authentication.feature.social_register.SocialRegisterViewModel
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorViewModel
import by.dorrinix.core.utils.ContextHolder
import by.dorrinix.core.utils.MediaStoreRepository
import by.dorrinix.payment.core.backend.repository.InvoiceRepository
import by.dorrinix.payment.core.backend.repository.PaymentRepository
import by.dorrinix.payment.core.backend.repository.SubscriptionsRepository
import by.dorrinix.payment.core.firebase.RemoteConfigManager
import by.dorrinix.payment.core.interactor.InteractorDependencies
import by.dorrinix.payment.core.interactor.LegacyInteractorDependencies
import by.dorrinix.payment.feature.card_3ds.CardChallengeViewModel
import by.dorrinix.payment.feature.choose_payment.PaymentChooseViewModel
import by.dorrinix.payment.feature.payment.PaymentViewModel
import by.dorrinix.sm.OnlinerApplication
import by.dorrinix.sm.core.analytics.AnalyticsTracker
import by.dorrinix.sm.core.interactor.ReviewsInteractor2 as AccountProfileInteractor
import by.dorrinix.sm.core.interactor.AuthProfileInteractor
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.interactor.CategoriesInteractor
import by.dorrinix.sm.core.interactor.CategoriesSourceInteractor
import by.dorrinix.sm.core.interactor.ComplainInteractor
import by.dorrinix.sm.core.interactor.ComplaintInteractor
import by.dorrinix.sm.core.interactor.CountersFlowInteractor
import by.dorrinix.sm.core.interactor.MyTasksInteractor
import by.dorrinix.sm.core.interactor.PaymentInteractor
import by.dorrinix.sm.core.interactor.RespondInteractor as PaymentStatusInteractor
import by.dorrinix.sm.core.interactor.CountersInteractor as ProfileCacheInteractor
import by.dorrinix.sm.core.interactor.ProfileInfoInteractor
import by.dorrinix.sm.core.interactor.ProfileSettingsInteractor
import by.dorrinix.sm.core.interactor.ProfileStatusInteractor
import by.dorrinix.sm.core.interactor.ExecutorSearchInteractor as ProfileSyncInteractor
import by.dorrinix.sm.core.interactor.ProfileUpdateInteractor
import by.dorrinix.sm.core.interactor.ProposalInteractor
import by.dorrinix.sm.core.interactor.RegionSectionsInteractor
import by.dorrinix.sm.core.interactor.RegionsInteractor
import by.dorrinix.sm.core.interactor.ReviewInteractor
import by.dorrinix.sm.core.interactor.ReviewsInteractor
import by.dorrinix.sm.core.interactor.SearchResultsInteractor
import by.dorrinix.sm.core.interactor.SectionInteractor
import by.dorrinix.sm.core.interactor.TaskCreateInteractor
import by.dorrinix.sm.core.interactor.TaskDetailInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor as TaskEditInteractor
import by.dorrinix.sm.core.interactor.TaskFilterInteractor
import by.dorrinix.sm.core.interactor.TaskFilterMapper
import by.dorrinix.sm.core.interactor.TaskInteractor
import by.dorrinix.sm.core.interactor.TaskOwnerInteractor
import by.dorrinix.sm.core.interactor.TaskPaymentInteractor
import by.dorrinix.sm.core.interactor.TaskStatusInteractor
import by.dorrinix.sm.core.interactor.TaskUpdateInteractor
import by.dorrinix.sm.core.interactor.TownsInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor2 as UserProfileInteractor
import app.state.PayloadHolder as AppDependencies
import by.dorrinix.sm.core.model.SeenProposalsStore
import by.dorrinix.sm.core.model.GeoDependencies
import app.state.ItemsHolder
import app.state.OrderState
import by.dorrinix.sm.core.model.ReviewDependencies
import schedulers.SchedulerProvider
import by.dorrinix.sm.core.model.SeenTasksStore as SearchQueryModel
import by.dorrinix.sm.core.model.SeenOfferTasksStore
import by.dorrinix.sm.core.model.ServicesDependencies
import by.dorrinix.sm.core.model.TaskFormModel
import by.dorrinix.sm.core.model.UserDependencies
import by.dorrinix.uploader.core.backend.UploadBackend
import by.dorrinix.uploader.core.interactor.UploadInteractorDeps
import by.dorrinix.uploader.feature.photos_picker.PhotosPickerViewModel
import by.dorrinix.uploader.feature.uploader.UploaderViewModel
import callbacks.AuthCallbacks
import channel.ChannelRepository as ChatChannelRepository
import util.ClassNameCache
import com.squareup.moshi.G_2
import com.vk.id.internal.api.VKIDApiService
import app.config.RemoteConfig
import by.dorrinix.sm.core.model.ConnectivityObserver
import app.di3.ModuleDefinition
import coredefinitions.ServiceDefinitions
import definition.BeanDefinition
import org.koin.core.definition.Kind.Factory
import org.koin.core.definition.Kind.Singleton
import errors.ErrorFactory
import app.di4.ServiceDefinitions as FeatureDefinitions
import app.repository.RepositoryHolder
import http.ApiResponse
import injection.InjectionSet
import instances.FactoryProvider
import instances.SingletonProvider
import auth.interceptor.AdultRestrictionInterceptor
import auth.interceptor.AdultRestrictionState as RestrictionPolicy
import auth.interceptor.SiteRulesInterceptor
import kotlin.math.roundToLong
import kotlin.reflect.KClass
import args.ArgumentReader
import errors.ErrorLogger
import maps.MapWrapper
import modules.Module
import app.notification.CoreNotificationCreator
import app.review.ReviewPreferences
import app.pricing.DiscountFormatter
import qualifiers.createQualifier
import app.di.registry.ServiceRegistry
import app.di.DefinitionFactory as AppDefinitions
import by.dorrinix.sm.core.interactor.NavigationInteractor as RemoteConfigSource
import app.repository.PaymentRepository as OrderPaymentRepository
import app.repository.ProfileRepository
import R.PersistentStateMap
import app.registry.ScopeRegistry
import kotlin.sequences.Sequence as ValueSequence
import settings.SettingsStore
import app.state.CatalogState
import app.state.CategoriesHolder
import app.state.ComplainDataHolder
import by.dorrinix.sm.core.interactor.ComplainListInteractor
import app.state.CountersHolder
import app.state.FilterState
import app.state.ItemListHolder
import by.dorrinix.sm.core.model.ServicesNewDependencies as PaymentState
import app.state.ProfileStore
import app.state.SearchParams
import app.state.SelectionState
import by.dorrinix.sm.core.interactor.TownsSearchInteractor as TownsSearchState
import units.Dimension
import units.DimensionOffset

// One class for several single-argument functions; id selects which body runs.
class SwitchLambda(@JvmField val id: Int) : (Any?) -> Any? {

    /**
     * Handles id 18. It fills the given Module with authentication bindings and returns Unit, and
     * a non-Module argument makes the first cast throw. Each add pairs a class with a numbered
     * definition object from AuthDefinitions or BindingFactory. The number picks which creation
     * body that object runs, so changing a number here without matching it on the other side binds
     * the type to the wrong constructor. Backends, interactors, flows and interceptors get
     * Singleton definitions. The screen view models and RegistrationAuthState get Factory
     * definitions.
     */
    private fun registerAuthDefinitions(p0: Any?): Any {
        (p0 as Module).apply {
            // Every definition in this method uses the root qualifier, which is read once here,
            // and the third BeanDefinition argument is null in each of them.
            val root = ScopeRegistry.rootQualifier
            // AuthDefinitions is app.injection.ModuleDefinition under another name, and it is a
            // different class from the app.di3 ModuleDefinition used for id 8. The numbers given
            // to it select branches rather than giving an order: here they run 16, then 8, then
            // 29, and 0 to 5 are not used in this method.
            add(SingletonProvider(BeanDefinition(root, BackendErrorMapper::class, null, AuthDefinitions(16),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, ReviewPreferences::class, null, AuthDefinitions(8),
                    Singleton), 0))
            includedModules.addAll(arrayOf(ServiceRegistry))
            add(SingletonProvider(BeanDefinition(root, RestrictionPolicy::class, null, AuthDefinitions(29),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, AdultRestrictionInterceptor::class, null,
                    AuthDefinitions(28),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, SiteRulesInterceptor::class, null, AuthDefinitions(20),
                    Singleton), 0))
            // BindingFactory numbers are interleaved with AuthDefinitions numbers from here on.
            // Each of BindingFactory 0 through 11 is used exactly once in this method.
            add(SingletonProvider(BeanDefinition(root, AuthBackend::class, null, BindingFactory(0),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, AuthManager::class, null, BindingFactory(1),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, AuthCallbacks::class, null, BindingFactory(2),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, SettingsStore::class, null, BindingFactory(3),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, AuthStateFlow::class, null, BindingFactory(4),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, AuthEventFlow::class, null, AuthDefinitions(27),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, AuthLoader::class, null, BindingFactory(5),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, FcmTokenSender::class, null, BindingFactory(6),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, AuthSuccessHandler::class, null, AuthDefinitions(30),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, PhoneAuthInteractor::class, null, BindingFactory(10),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, SessionInteractor::class, null, AuthDefinitions(6),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, AuthBackendHolder::class, null, AuthDefinitions(7),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, AccountInteractor::class, null, BindingFactory(9),
                    Singleton), 0))
            // ProfileInteractor here is the class from the authentication interactor package. The
            // class of the same simple name from the sm interactor package is bound in id 8 under
            // the alias TaskEditInteractor, so the two bindings use different keys.
            add(SingletonProvider(BeanDefinition(root, ProfileInteractor::class, null, BindingFactory(11),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, PasswordAuthInteractor::class, null,
                    AuthDefinitions(9),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, TokenInteractor::class, null, AuthDefinitions(10),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, TokenBackendHolder::class, null, AuthDefinitions(11),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, LogoutInteractor::class, null, BindingFactory(8),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, SessionStoreInteractor::class, null,
                    BindingFactory(7),
                    Singleton), 0))
            add(SingletonProvider(BeanDefinition(root, SocialInteractor::class, null, AuthDefinitions(12),
                    Singleton), 0))
            // From here on the screen-level types use FactoryProvider with the Factory kind, and
            // they are built without the trailing 0 argument that the SingletonProvider calls
            // above pass.
            add(FactoryProvider(BeanDefinition(root, AuthenticationViewModel::class, null,
                    AuthDefinitions(13),
                    Factory)))
            add(FactoryProvider(BeanDefinition(root, RegistrationViewModel::class, null,
                    AuthDefinitions(14),
                    Factory)))
            add(FactoryProvider(BeanDefinition(root, TwoFactorViewModel::class, null, AuthDefinitions(15),
                    Factory)))
            add(FactoryProvider(BeanDefinition(root, PasswordNewViewModel::class, null,
                    AuthDefinitions(17),
                    Factory)))
            add(FactoryProvider(BeanDefinition(root, ConfirmEmailViewModel::class, null,
                    AuthDefinitions(18),
                    Factory)))
            add(FactoryProvider(BeanDefinition(root, SmsValidationViewModel::class, null,
                    AuthDefinitions(19),
                    Factory)))
            add(FactoryProvider(BeanDefinition(root, PasswordRecoveryViewModel::class, null,
                    AuthDefinitions(21),
                    Factory)))
            add(FactoryProvider(BeanDefinition(root, RegistrationAuthState::class, null,
                    AuthDefinitions(22),
                    Factory)))
            add(FactoryProvider(BeanDefinition(root, CaptchaViewModel::class, null, AuthDefinitions(23),
                    Factory)))
            add(FactoryProvider(BeanDefinition(root, SocialLinkViewModel::class, null, AuthDefinitions(24),
                    Factory)))
            add(FactoryProvider(BeanDefinition(root, SocialLinkEmailViewModel::class, null,
                    AuthDefinitions(25),
                    Factory)))
            add(FactoryProvider(BeanDefinition(root, SocialRegisterViewModel::class, null,
                    AuthDefinitions(26),
                    Factory)))
        }
        // Returning Unit lets this method serve as a body for the (Any?) -> Any? contract, and
        // invoke passes that Unit on unchanged for id 18.
        return Unit
    }

    /**
     * Dispatches on the id fixed at construction. Ids 0 to 28 each have their own branch. Any
     * other value, including a negative one, falls into the else branch and must be given a
     * DimensionOffset. The only check of the argument's type is the cast inside each branch, so a
     * wrong argument shows up as a cast failure when invoke runs, not when the object is built.
     */
    override fun invoke(p0: Any?): Any? {
        return when (id) {
            // Ids 0 to 3 share one body: ErrorFactory turns the argument into a Throwable, which
            // is then thrown. These ids never produce a value, and because throw has type Nothing
            // the result type of the when is unaffected.
            0 -> {
                throw ErrorFactory.toThrowable(p0)
            }

            1 -> {
                throw ErrorFactory.toThrowable(p0)
            }

            2 -> {
                throw ErrorFactory.toThrowable(p0)
            }

            3 -> {
                throw ErrorFactory.toThrowable(p0)
            }

            // Returns an iterator over the given sequence. Whether a second call with the same
            // sequence can iterate again depends on that sequence, not on this branch.
            4 -> {
                (p0 as ValueSequence<*>).iterator()
            }

            // A plain null test that yields a Boolean, true only when the argument is null.
            5 -> {
                p0 == null
            }

            // Ids 6, 10 and 21 only check the argument's type and then return Unit. A null
            // argument, or one of any other type, makes the cast throw instead.
            6 -> {
                (p0 as Editable)
                Unit
            }

            // Lists the activities that accept ACTION_PROCESS_TEXT for plain text and returns them
            // as a List of ResolveInfo, which can be empty. Entries from this app's own package
            // are kept without further checks. Entries from other packages are dropped when their
            // activity is not exported or when it requires a permission this app has not been
            // granted.
            7 -> {
                val context = p0 as Context
                // Flags of 0 ask for no extra filtering, so the list holds every activity whose
                // intent filter matches the action and MIME type.
                val resolveInfos = context.packageManager.queryIntentActivities(
                        Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0)
                resolveInfos.mapNotNull { resolveInfo ->
                    val packageName = resolveInfo.activityInfo.packageName
                    // Example: suppose three entries match. One is from this app, one is exported
                    // with no permission, and one is exported but guarded by a permission that
                    // checkSelfPermission reports as denied. The list returned holds the first
                    // two.
                    if (context.packageName != packageName) {
                        val activityInfo = resolveInfo.activityInfo
                        // Another app's activity that is not exported cannot be started from here,
                        // so it is removed before the permission check runs.
                        if (!activityInfo.exported) return@mapNotNull null
                        val permission = activityInfo.permission
                        // A null permission means the activity declares none, so it is kept. Only
                        // a declared permission that has not been granted removes the entry.
                        if (permission != null &&
                            context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                        ) {
                            return@mapNotNull null
                        }
                    }
                    resolveInfo
                }
            }

            // Id 8 builds the largest module: core services together with the task, profile,
            // review, catalogue and payment interactors and state holders. All of them are
            // Singleton definitions, drawn by number from AppDefinitions, ModuleDefinition and
            // ServiceDefinitions.
            8 -> {
                (p0 as Module).apply {
                    val root = ScopeRegistry.rootQualifier
                    add(SingletonProvider(BeanDefinition(root, ErrorLogger::class, null, AppDefinitions(23),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, CoreNotificationCreator::class, null,
                            AppDefinitions(15),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, InjectionSet::class, null, AppDefinitions(27),
                            Singleton), 0))
                    // ModuleDefinition here is the app.di3 class and ServiceDefinitions is the
                    // coredefinitions class. FeatureDefinitions, used by ids 11 and 12, is
                    // app.di4's ServiceDefinitions under another name. Equal numbers on these
                    // classes therefore select unrelated bodies.
                    add(SingletonProvider(BeanDefinition(root, TaskInteractor::class, null, ModuleDefinition(9),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, ComplainInteractor::class, null,
                            ModuleDefinition(10),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, TaskDetailInteractor::class, null,
                            ServiceDefinitions(3),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, CountersFlowInteractor::class, null,
                            ServiceDefinitions(13),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, ServicesDependencies::class, null,
                            ServiceDefinitions(14),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, ChatChannelRepository::class, null,
                            ServiceDefinitions(15),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, ProfileUpdateInteractor::class, null,
                            ServiceDefinitions(16),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, GeoDependencies::class, null, ModuleDefinition(4),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, PaymentInteractor::class, null,
                            ServiceDefinitions(22),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, ReviewDependencies::class, null,
                            ModuleDefinition(26),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, TaskStatusInteractor::class, null,
                            ServiceDefinitions(7), Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, MyTasksInteractor::class, null,
                            ServiceDefinitions(17),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, SectionInteractor::class, null,
                            ServiceDefinitions(18),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, TaskFilterInteractor::class, null,
                            ServiceDefinitions(19),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, TaskFilterMapper::class, null,
                            ServiceDefinitions(20),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, ReviewInteractor::class, null, AppDefinitions(13),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, ProfileStatusInteractor::class, null,
                            AppDefinitions(14),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, UserProfileInteractor::class, null,
                            AppDefinitions(16),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, ProposalInteractor::class, null,
                            ServiceDefinitions(24),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, DiscountFormatter::class, null, AppDefinitions(18),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, ProfileSettingsInteractor::class, null,
                            AppDefinitions(19),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, AuthProfileInteractor::class, null,
                            AppDefinitions(20),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, SearchResultsInteractor::class, null,
                            AppDefinitions(21),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, TaskPaymentInteractor::class, null,
                            AppDefinitions(17),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, ComplaintInteractor::class, null,
                            AppDefinitions(24),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, SeenOfferTasksStore::class, null,
                            AppDefinitions(25),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, TaskCreateInteractor::class, null,
                            AppDefinitions(26),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, UserDependencies::class, null, AppDefinitions(28),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, TaskUpdateInteractor::class, null,
                            ServiceDefinitions(23),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, TaskOwnerInteractor::class, null,
                            ModuleDefinition(8),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, ProfileInfoInteractor::class, null,
                            ModuleDefinition(21),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, ReviewsInteractor::class, null,
                            ServiceDefinitions(21),
                            Singleton), 0))
                    // TaskEditInteractor is the sm interactor package's ProfileInteractor imported
                    // under an alias. The key of this binding is that imported class, not the
                    // alias name.
                    add(SingletonProvider(BeanDefinition(root, TaskEditInteractor::class, null,
                            ModuleDefinition(1),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, TaskFormModel::class, null, ModuleDefinition(5),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, CategoriesInteractor::class, null,
                            ModuleDefinition(0),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, TownsInteractor::class, null, ModuleDefinition(3),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, RegionsInteractor::class, null,
                            ModuleDefinition(2),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, CategoriesSourceInteractor::class, null,
                            ModuleDefinition(7),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, RegionSectionsInteractor::class, null,
                            ModuleDefinition(11),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, CategoriesHolder::class, null,
                            ModuleDefinition(17),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, ItemListHolder::class, null, ModuleDefinition(20),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, FilterState::class, null, ModuleDefinition(14),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, SelectionState::class, null, ModuleDefinition(16),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, ComplainDataHolder::class, null,
                            ModuleDefinition(13),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, SearchParams::class, null, ModuleDefinition(18),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, CatalogState::class, null, ModuleDefinition(23),
                            Singleton), 0))
                    // From here on, each definition takes its qualifier from a fresh
                    // createQualifier() call instead of the root qualifier. SingletonProvider is
                    // also built without the trailing 0 argument used above. Moving a binding
                    // between the two groups changes both of these.
                    add(SingletonProvider(BeanDefinition(createQualifier(), CountersHolder::class, null,
                            ModuleDefinition(19),
                            Singleton)))
                    add(SingletonProvider(BeanDefinition(createQualifier(), SearchQueryModel::class, null,
                            ModuleDefinition(22),
                            Singleton)))
                    add(SingletonProvider(BeanDefinition(createQualifier(), ProfileStore::class, null,
                            ModuleDefinition(27),
                            Singleton)))
                    add(SingletonProvider(BeanDefinition(createQualifier(), OrderState::class, null,
                            ModuleDefinition(12),
                            Singleton)))
                    add(SingletonProvider(BeanDefinition(createQualifier(), RemoteConfig::class, null,
                            ModuleDefinition(25),
                            Singleton)))
                    add(SingletonProvider(BeanDefinition(createQualifier(), PaymentState::class, null,
                            ModuleDefinition(24),
                            Singleton)))
                    add(SingletonProvider(BeanDefinition(createQualifier(), OrderPaymentRepository::class, null,
                            ModuleDefinition(28),
                            Singleton)))
                    add(SingletonProvider(BeanDefinition(createQualifier(), SeenProposalsStore::class, null,
                            ModuleDefinition(29),
                            Singleton)))
                    // Several types in this group are imported under aliases, and each binding is
                    // keyed by the real imported class. For example, ProfileCacheInteractor is
                    // CountersInteractor, PaymentStatusInteractor is RespondInteractor,
                    // AppDependencies is PayloadHolder and TownsSearchState is
                    // TownsSearchInteractor.
                    add(SingletonProvider(BeanDefinition(createQualifier(), ProfileCacheInteractor::class, null,
                            ServiceDefinitions(0),
                            Singleton)))
                    add(SingletonProvider(BeanDefinition(createQualifier(), ComplainListInteractor::class, null,
                            ServiceDefinitions(1),
                            Singleton)))
                    add(SingletonProvider(BeanDefinition(createQualifier(), ProfileSyncInteractor::class, null,
                            ServiceDefinitions(2),
                            Singleton)))
                    add(SingletonProvider(BeanDefinition(createQualifier(), PaymentStatusInteractor::class, null,
                            ServiceDefinitions(4),
                            Singleton)))
                    add(SingletonProvider(BeanDefinition(createQualifier(), AccountProfileInteractor::class, null,
                            ServiceDefinitions(5),
                            Singleton)))
                    add(SingletonProvider(BeanDefinition(createQualifier(), AppDependencies::class, null,
                            ServiceDefinitions(6),
                            Singleton)))
                    add(SingletonProvider(BeanDefinition(createQualifier(), ConnectivityObserver::class, null,
                            ServiceDefinitions(8),
                            Singleton)))
                    add(SingletonProvider(BeanDefinition(createQualifier(), SchedulerProvider::class, null,
                            ServiceDefinitions(9),
                            Singleton)))
                    add(SingletonProvider(BeanDefinition(createQualifier(), AuthSessionStore::class, null,
                            ServiceDefinitions(10),
                            Singleton)))
                    add(SingletonProvider(BeanDefinition(createQualifier(), ProfileRepository::class, null,
                            ServiceDefinitions(11),
                            Singleton)))
                    add(SingletonProvider(BeanDefinition(createQualifier(), TownsSearchState::class, null,
                            ServiceDefinitions(12),
                            Singleton)))
                }
                // The module is changed in place by apply. The branch itself yields only Unit.
                Unit
            }

            // Id 9 registers three root singletons, including the application class itself, from
            // ServiceDefinitions numbers 26 to 28.
            9 -> {
                (p0 as Module).apply {
                    val root = ScopeRegistry.rootQualifier
                    add(SingletonProvider(BeanDefinition(root, RemoteConfigSource::class, null,
                            ServiceDefinitions(26),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, OnlinerApplication::class, null,
                            ServiceDefinitions(27),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, ArgumentReader::class, null, ServiceDefinitions(28),
                            Singleton), 0))
                }
                Unit
            }

            10 -> {
                (p0 as Boolean)
                Unit
            }

            // Id 11 registers the payment repositories, configuration and interactor dependencies
            // as singletons and the three payment screen view models as factories. Together they
            // use each of FeatureDefinitions 0 through 12 exactly once.
            11 -> {
                (p0 as Module).apply {
                    val root = ScopeRegistry.rootQualifier
                    add(SingletonProvider(BeanDefinition(root, G_2::class, null, FeatureDefinitions(4),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, ApiConfig::class, null, FeatureDefinitions(8),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, RepositoryHolder::class, null, FeatureDefinitions(9),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, InvoiceRepository::class, null,
                            FeatureDefinitions(10),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, PaymentRepository::class, null,
                            FeatureDefinitions(11),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, SubscriptionsRepository::class, null,
                            FeatureDefinitions(12),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, RemoteConfigManager::class, null,
                            FeatureDefinitions(0),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, InteractorDependencies::class, null,
                            FeatureDefinitions(1),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, LegacyInteractorDependencies::class, null,
                            FeatureDefinitions(2),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, AnalyticsTracker::class, null, FeatureDefinitions(3),
                            Singleton), 0))
                    add(FactoryProvider(BeanDefinition(root, CardChallengeViewModel::class, null,
                            FeatureDefinitions(5),
                            Factory)))
                    add(FactoryProvider(BeanDefinition(root, PaymentChooseViewModel::class, null,
                            FeatureDefinitions(6),
                            Factory)))
                    add(FactoryProvider(BeanDefinition(root, PaymentViewModel::class, null, FeatureDefinitions(7),
                            Factory)))
                }
                Unit
            }

            // Id 12 registers upload bindings from FeatureDefinitions 15 to 21. BackendErrorMapper
            // here is the aliased BackendErrorMapper2, the same class that id 18 also binds, there
            // through AuthDefinitions(16).
            12 -> {
                (p0 as Module).apply {
                    val root = ScopeRegistry.rootQualifier
                    add(SingletonProvider(BeanDefinition(root, BackendErrorMapper::class, null,
                            FeatureDefinitions(15),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, UploadBackend::class, null, FeatureDefinitions(16),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, ContextHolder::class, null, FeatureDefinitions(17),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, MediaStoreRepository::class, null,
                            FeatureDefinitions(18),
                            Singleton), 0))
                    add(SingletonProvider(BeanDefinition(root, UploadInteractorDeps::class, null,
                            FeatureDefinitions(19),
                            Singleton), 0))
                    // Both upload view models are Factory definitions, unlike the five singletons
                    // before them.
                    add(FactoryProvider(BeanDefinition(root, UploaderViewModel::class, null, FeatureDefinitions(20),
                            Factory)))
                    add(FactoryProvider(BeanDefinition(root, PhotosPickerViewModel::class, null,
                            FeatureDefinitions(21),
                            Factory)))
                }
                Unit
            }

            // The cast checks only that the argument is a Map. Key and value types are erased, so
            // they are not checked here.
            13 -> {
                MapWrapper(p0 as Map<Any, Any>)
            }

            // Identity: returns the argument unchanged, null included.
            14 -> {
                p0
            }

            // Ids 15, 16 and 17 each cast the argument to ApiResponse and pass it to a different
            // static function of VKIDApiService, one function per id.
            15 -> {
                VKIDApiService.b(p0 as ApiResponse)
            }

            16 -> {
                VKIDApiService.a(p0 as ApiResponse)
            }

            17 -> {
                VKIDApiService.c(p0 as ApiResponse)
            }

            // Delegates to registerAuthDefinitions and returns its Unit.
            18 -> {
                registerAuthDefinitions(p0)
            }

            // The with block brings ClassNameCache's getCachedName extension into scope for the
            // KClass argument.
            19 -> {
                with(ClassNameCache) { (p0 as KClass<*>).getCachedName() }
            }

            // Finds the Activity behind a composition. The argument must be the composer, which is
            // also cast to PersistentStateMap so that the value for LocalContext can be read from
            // it. The branch returns null when no Activity is found in the chain of context
            // wrappers.
            20 -> {
                val composer = p0 as androidx.compose.runtime.q0_2
                val state = composer as PersistentStateMap
                // The value read here is cast to a non-null Context, so a missing or non-Context
                // value throws at this line instead of producing null.
                var context: Context? = androidx.compose.runtime.b_2.t(state, LocalContext) as Context
                // Unwrap context wrappers until an Activity or a plain context is reached
                while (context is ContextWrapper && context !is Activity) {
                    // Example: a ContextThemeWrapper around an Activity stops after one step, at
                    // the Activity. An Application is a ContextWrapper whose base is not one, so
                    // the loop ends at that base, which is not an Activity, and the safe cast
                    // below gives null.
                    context = context.baseContext
                }
                context as? Activity
            }

            21 -> {
                p0 as l_2
                Unit
            }

            // Reads f, runs d on the object held lazily in G0_2.b (created on its first access)
            // with G0_2.a and state.g, then reads f again. The follow-up updates run only when the
            // call has changed f.
            22 -> {
                val state = p0 as g0
                // f is read before the call so that the branch below can tell whether the call
                // changed it. When the two reads match, nothing else happens.
                val previous = state.f
                ((G0_2.b as Lazy<*>).value as androidx.compose.runtime.snapshots.u_2).d(state, G0_2.a, state.g)
                val result = state.f
                if (previous != result) {
                    val animation = state.n
                    if (animation != null) {
                        // If n.a is larger than the new f, k() is called and n is left alone.
                        // Otherwise n.g takes the new f, and n.h is recomputed only while n.b is
                        // null.
                        if (animation.a > result) {
                            state.k()
                        } else {
                            animation.g = result
                            if (animation.b == null) {
                                // Worked example: if n.e.a(0) returns 0.25 and f is 400, h becomes
                                // round(0.75 × 400) = 300. roundToLong rounds ties toward positive
                                // infinity, so 1.5 would give 2.
                                animation.h = ((1.0 - animation.e.a(0)) * state.f).roundToLong()
                            }
                        }
                    } else if (result != 0L) {
                        // With no n present, a change of f to any non-zero value calls n(). A
                        // change to zero does nothing.
                        state.n()
                    }
                }
                Unit
            }

            // Runs the zero-argument callback for its side effects, discards its result and
            // returns Unit instead. An exception thrown by the callback passes straight out of
            // invoke.
            23 -> {
                val callback = p0 as () -> Any?
                callback.invoke()
                Unit
            }

            // Ids 24 to 28 convert between Float, Int, Dimension and o_2, using o_2's one-Float
            // constructor and its a field.
            24 -> {
                o_2(p0 as Float)
            }

            25 -> {
                // Int to Float is exact only up to 2^24 in magnitude, so 16777217 becomes
                // 16777216f.
                o_2((p0 as Int).toFloat())
            }

            // Float.toInt truncates toward zero, so 2.9 gives 2 and -2.9 gives -2. NaN gives 0,
            // and values outside the Int range clamp to Int.MIN_VALUE or Int.MAX_VALUE.
            26 -> {
                (p0 as o_2).a.toInt()
            }

            // Copies Dimension.value into a new o_2. No scaling or unit change is applied, in this
            // branch or in id 28.
            27 -> {
                o_2((p0 as Dimension).value)
            }

            // Builds a Dimension directly from o_2.a.
            28 -> {
                Dimension((p0 as o_2).a)
            }

            else -> {
                // Reached for id 29 and for every other value outside 0 to 28. Example: a
                // packedValue of 0x3F80000040000000 gives x = 1.0f from the high word 0x3F800000
                // and y = 2.0f from the low word 0x40000000.
                val offset = p0 as DimensionOffset
                // Two floats packed into one long: x in the high bits, y in the low bits
                val x = Float.fromBits((offset.packedValue shr 32).toInt())
                // The mask keeps only the low word, and toInt then reinterprets it as an Int. A y
                // whose sign bit is set therefore still comes back negative.
                val y = Float.fromBits((offset.packedValue and 0xffffffffL).toInt())
                p_2(x, y)
            }
        }
    }
}
