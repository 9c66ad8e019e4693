/*
 * Builds objects for a dependency graph on request, picking what to build from an integer id fixed
 * when each ServiceDefinitions is created. Each call gets a scope and a parameter holder. Most
 * branches fetch their collaborators from the scope by class and pass them to a constructor, so
 * the scope must already be able to supply every type a branch asks for. Payment, network and
 * uploader settings come from static config holders, and one Backend kept in a static field feeds
 * the repository branches. Two ids handle saveable state instead: one writes saved entries into a
 * map, the other returns its second argument.
 */
package app.di4

import dates.DateAdapter as DateJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import android.content.Context
import org.koin.core.parameter.ParametersHolder as ParameterList
import app.json.JsonFactories
import app.pricing.DiscountFormatter
import app.review.config.ApiConfig
import app.state.CountersHolder
import app.state.OrderState
import app.state.PayloadHolder
import app.state.ProfileStore
import app.state.SelectionState
import channel.ChannelRepository
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.core.utils.ContextHolder
import by.dorrinix.core.utils.MediaStoreRepository
import by.dorrinix.payment.core.backend.Backend
import by.dorrinix.payment.core.backend.repository.InvoiceRepository
import by.dorrinix.payment.core.backend.repository.PaymentRepository
import by.dorrinix.payment.core.backend.repository.SubscriptionsRepository
import payment.PaymentItem
import by.dorrinix.payment.core.entity.payment.PaymentItemAccount
import by.dorrinix.payment.core.entity.payment.PaymentItemCard
import by.dorrinix.payment.core.entity.payment.PaymentItemDefault
import by.dorrinix.payment.core.firebase.RemoteConfigManager
import by.dorrinix.payment.core.interactor.InteractorDependencies
import by.dorrinix.payment.core.interactor.LegacyInteractorDependencies
import by.dorrinix.payment.feature.card_3ds.CardChallengeViewModel
import by.dorrinix.payment.feature.choose_payment.PaymentChooseViewModel
import by.dorrinix.payment.feature.payment.PaymentViewModel
import by.dorrinix.sm.core.analytics.AnalyticsTracker
import by.dorrinix.sm.core.analytics.AnalyticsTracker2
import by.dorrinix.sm.core.interactor.CategoriesInteractor
import by.dorrinix.sm.core.interactor.CategoriesSourceInteractor
import by.dorrinix.sm.core.interactor.ExecutorSearchInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.interactor.ProfileUpdateInteractor
import by.dorrinix.sm.core.interactor.RegionsInteractor
import by.dorrinix.sm.core.interactor.TaskOwnerInteractor
import by.dorrinix.sm.core.interactor.TaskPaymentInteractor
import by.dorrinix.sm.core.interactor.TaskUpdateInteractor
import by.dorrinix.sm.core.interactor.TownsInteractor
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.core.model.ServicesNewDependencies
import by.dorrinix.sm.core.model.TaskFormModel
import by.dorrinix.sm.feature.buy_responds.BuyRespondsPresenter
import by.dorrinix.sm.feature.buy_responds_state.BuyRespondsStatePresenter
import by.dorrinix.sm.feature.chat.ChatPresenter
import by.dorrinix.sm.feature.create_filter.CreateFilterPresenter
import by.dorrinix.sm.feature.create_task.step_one.CreateTaskStepOnePresenter
import by.dorrinix.sm.feature.create_task.step_two.CreateTaskStepTwoPresenter
import by.dorrinix.sm.feature.executor_list.ExecutorListPresenter
import by.dorrinix.sm.feature.executor_list_filter.ExecutorListFilterPresenter
import by.dorrinix.uploader.core.backend.UploadBackend
import by.dorrinix.uploader.core.interactor.UploadInteractorDeps
import by.dorrinix.uploader.feature.photos_picker.PhotosPickerViewModel
import by.dorrinix.uploader.feature.uploader.UploaderViewModel
import com.squareup.moshi.Moshi
import functions.TwoArgFunction
import Lc.M_2 as HttpClient
import injection.Scope
import kotlinx.coroutines.Dispatchers
import paymentsetup.PaymentConfigHolder
import preferences.PreferenceStore
import saveable.MapHolder
import saveable.ScopeEntry
import saveable.StateScope
import schedulers.SchedulerProvider
import payment.PaymentInteractorHolder as UploaderConfigHolder
import java.util.Date

/**
 * Each instance stands for one definition. Since definitionId never changes, every call on the
 * same instance takes the same branch and yields the same kind of object.
 */
class ServiceDefinitions(@JvmField val definitionId: Int) : TwoArgFunction {

    /**
     * Results come back as Any?, so the caller must cast them. A wrong argument type fails at the
     * cast with ClassCastException before anything is built. Ids 0 to 26 and every unlisted id,
     * including negatives, expect a Scope and a ParameterList. Ids 27 and 28 expect a nullable
     * StateScope, and 27 also expects a MapHolder.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (definitionId) {
        0 -> {
            // These casts only check the argument types. No branch reads the parameter holder, so
            // any values passed through it are ignored.
            p1 as Scope
            p2 as ParameterList
            // The domain is read from PaymentConfigHolder on each call, so a manager built later
            // uses whatever config is current at that time.
            RemoteConfigManager(PaymentConfigHolder.config.domain)
        }

        1 -> {
            val scope = p1 as Scope
            p2 as ParameterList
            // This matches branch 2 except for the fourth repository: this set takes
            // InvoiceRepository, the legacy set takes SubscriptionsRepository.
            // PaymentChooseViewModel in branch 6 uses this set, and PaymentViewModel in branch 7
            // uses the legacy one.
            InteractorDependencies(
                scope.get<RemoteConfigManager>(RemoteConfigManager::class, null, null),
                scope.get<AuthManager>(AuthManager::class, null, null),
                scope.get<PaymentRepository>(PaymentRepository::class, null, null),
                scope.get<InvoiceRepository>(InvoiceRepository::class, null, null),
            )
        }

        2 -> {
            val scope = p1 as Scope
            p2 as ParameterList
            LegacyInteractorDependencies(
                scope.get<RemoteConfigManager>(RemoteConfigManager::class, null, null),
                scope.get<AuthManager>(AuthManager::class, null, null),
                scope.get<PaymentRepository>(PaymentRepository::class, null, null),
                scope.get<SubscriptionsRepository>(SubscriptionsRepository::class, null, null),
            )
        }

        3 -> {
            p1 as Scope
            p2 as ParameterList
            // Returns the analytics part of the current payment config as it is, without building
            // a new object. Branch 8 returns the whole config the same way.
            PaymentConfigHolder.config.analytics
        }

        // PaymentItem JSON is decoded by the value of its "name" field. "card" gives
        // PaymentItemCard and "account" gives PaymentItemAccount. The four labels new_card, erip,
        // ipay and cashless all give PaymentItemDefault, so the class alone does not tell those
        // four apart. No fallback is set, so Moshi rejects any other label while decoding.
        4 -> {
            p1 as Scope
            p2 as ParameterList
            // The first builder registers the shared JsonFactories factory and a null-safe Date
            // adapter, so a JSON null becomes a null Date without reaching DateJsonAdapter.
            // newBuilder copies those and appends the PaymentItem factory after them. Moshi
            // consults factories in the order they were added, so the earlier ones get the first
            // chance at any type.
            Moshi.Builder()
                .add(Date::class.java, DateJsonAdapter(0).nullSafe())
                .add(JsonFactories.FACTORY)
                .build()
                .newBuilder()
                .add(
                    PolymorphicJsonAdapterFactory.of(PaymentItem::class.java, "name")
                        .withSubtype(PaymentItemCard::class.java, "card")
                        .withSubtype(PaymentItemAccount::class.java, "account")
                        .withSubtype(PaymentItemDefault::class.java, "new_card")
                        .withSubtype(PaymentItemDefault::class.java, "erip")
                        .withSubtype(PaymentItemDefault::class.java, "ipay")
                        .withSubtype(PaymentItemDefault::class.java, "cashless")
                )
                .build()
        }

        5 -> {
            p1 as Scope
            p2 as ParameterList
            CardChallengeViewModel()
        }

        6 -> {
            val scope = p1 as Scope
            p2 as ParameterList
            PaymentChooseViewModel(
                scope.get<InteractorDependencies>(InteractorDependencies::class, null, null),
                scope.get<AuthManager>(AuthManager::class, null, null),
            )
        }

        7 -> {
            val scope = p1 as Scope
            p2 as ParameterList
            PaymentViewModel(
                scope.get<LegacyInteractorDependencies>(LegacyInteractorDependencies::class, null, null),
                scope.get<AuthManager>(AuthManager::class, null, null),
                scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null),
            )
        }

        8 -> {
            p1 as Scope
            p2 as ParameterList
            PaymentConfigHolder.config
        }

        9 -> {
            val scope = p1 as Scope
            p2 as ParameterList
            // Both values are resolved on every call, even when an existing Backend is returned.
            // Only the network client and Moshi from the first call end up inside the Backend.
            val config = scope.get<ApiConfig>(ApiConfig::class, null, null)
            val moshi = scope.get<Moshi>(Moshi::class, null, null)
            // The backend is created once and shared afterwards
            if (Backend.instance == null) {
                Backend.instance = Backend(
                    networkClient = config.networkClient,
                    moshi = moshi,
                )
            }
            // Re-reads the static field. By this point it holds either the instance just stored or
            // one made by an earlier call.
            Backend.instance as Backend
        }

        10 -> {
            val scope = p1 as Scope
            p2 as ParameterList
            // Branches 10 to 12 take their repositories from the shared Backend, so transaction,
            // account and invoice calls all go through one network client and one Moshi.
            scope.get<Backend>(Backend::class, null, null).transactionRepository
        }

        11 -> {
            val scope = p1 as Scope
            p2 as ParameterList
            scope.get<Backend>(Backend::class, null, null).accountRepository
        }

        12 -> {
            val scope = p1 as Scope
            p2 as ParameterList
            scope.get<Backend>(Backend::class, null, null).invoiceRepository
        }

        13 -> {
            val scope = p1 as Scope
            p2 as ParameterList
            // This presenter and the one in branch 14 both ask the scope for OrderState,
            // AuthSessionStore and SchedulerProvider. Whether they get the same instances depends
            // on how the scope holds those types.
            BuyRespondsPresenter(
                scope.get<OrderState>(OrderState::class, null, null),
                scope.get<DiscountFormatter>(DiscountFormatter::class, null, null),
                scope.get<PreferenceStore>(PreferenceStore::class, null, null),
                scope.get<AuthSessionStore>(AuthSessionStore::class, null, null),
                scope.get<SchedulerProvider>(SchedulerProvider::class, null, null),
                scope.get<ProfileStore>(ProfileStore::class, null, null),
            )
        }

        14 -> {
            val scope = p1 as Scope
            p2 as ParameterList
            BuyRespondsStatePresenter(
                scope.get<OrderState>(OrderState::class, null, null),
                scope.get<TaskOwnerInteractor>(TaskOwnerInteractor::class, null, null),
                scope.get<TaskPaymentInteractor>(TaskPaymentInteractor::class, null, null),
                scope.get<RemoteConfigManager>(RemoteConfigManager::class, null, null),
                scope.get<AuthSessionStore>(AuthSessionStore::class, null, null),
                scope.get<SchedulerProvider>(SchedulerProvider::class, null, null),
            )
        }

        15 -> {
            p1 as Scope
            p2 as ParameterList
            // Needs no collaborators. UploadBackend in branch 16 fetches it from the scope.
            BackendErrorMapper2()
        }

        16 -> {
            val scope = p1 as Scope
            p2 as ParameterList
            // The network client comes from the uploader config holder, not from ApiConfig as in
            // branch 9. It is cast to HttpClient, which throws if the configured client is of
            // another type. Dispatchers.IO is the coroutine dispatcher meant for blocking I/O.
            UploadBackend(
                scope.get<Context>(Context::class, null, null),
                UploaderConfigHolder.config.networkClient as HttpClient,
                Dispatchers.IO,
                scope.get<BackendErrorMapper2>(BackendErrorMapper2::class, null, null),
            )
        }

        17 -> {
            val scope = p1 as Scope
            p2 as ParameterList
            // Wraps the Context supplied by the scope. UploaderViewModel in branch 20 is the
            // consumer in this class.
            ContextHolder(scope.get<Context>(Context::class, null, null))
        }

        18 -> {
            val scope = p1 as Scope
            p2 as ParameterList
            // Receives the same Context lookup as branch 17, plus the I/O dispatcher also given to
            // UploadBackend.
            MediaStoreRepository(
                scope.get<Context>(Context::class, null, null),
                Dispatchers.IO,
            )
        }

        19 -> {
            val scope = p1 as Scope
            p2 as ParameterList
            // UploaderViewModel gets this bundle together with ContextHolder and
            // MediaStoreRepository, so branches 16 to 19 must all be resolvable before branch 20
            // can build.
            UploadInteractorDeps(
                scope.get<UploadBackend>(UploadBackend::class, null, null),
                scope.get<AuthManager>(AuthManager::class, null, null),
            )
        }

        20 -> {
            val scope = p1 as Scope
            p2 as ParameterList
            UploaderViewModel(
                scope.get<ContextHolder>(ContextHolder::class, null, null),
                scope.get<MediaStoreRepository>(MediaStoreRepository::class, null, null),
                scope.get<UploadInteractorDeps>(UploadInteractorDeps::class, null, null),
            )
        }

        21 -> {
            p1 as Scope
            p2 as ParameterList
            // Like CardChallengeViewModel in branch 5, this takes no constructor arguments and
            // does not touch the scope.
            PhotosPickerViewModel()
        }

        22 -> {
            val scope = p1 as Scope
            p2 as ParameterList
            ChatPresenter(
                scope.get<ChannelRepository>(ChannelRepository::class, null, null),
                scope.get<ServicesNewDependencies>(ServicesNewDependencies::class, null, null),
                scope.get<ConnectivityObserver>(ConnectivityObserver::class, null, null),
                scope.get<AuthSessionStore>(AuthSessionStore::class, null, null),
                scope.get<ProfileInteractor>(ProfileInteractor::class, null, null),
                scope.get<SchedulerProvider>(SchedulerProvider::class, null, null),
            )
        }

        23 -> {
            val scope = p1 as Scope
            p2 as ParameterList
            CreateFilterPresenter(
                scope.get<SelectionState>(SelectionState::class, null, null),
                scope.get<RegionsInteractor>(RegionsInteractor::class, null, null),
                scope.get<CategoriesSourceInteractor>(CategoriesSourceInteractor::class, null, null),
                scope.get<ProfileUpdateInteractor>(ProfileUpdateInteractor::class, null, null),
                scope.get<SchedulerProvider>(SchedulerProvider::class, null, null),
            )
        }

        24 -> {
            val scope = p1 as Scope
            p2 as ParameterList
            // Both create-task presenters take TaskFormModel from the scope, so step one and step
            // two share a form only when the scope returns one instance for that type.
            CreateTaskStepOnePresenter(
                scope.get<TaskFormModel>(TaskFormModel::class, null, null),
                scope.get<AnalyticsTracker2>(AnalyticsTracker2::class, null, null),
            )
        }

        25 -> {
            val scope = p1 as Scope
            p2 as ParameterList
            CreateTaskStepTwoPresenter(
                scope.get<AuthSessionStore>(AuthSessionStore::class, null, null),
                scope.get<TownsInteractor>(TownsInteractor::class, null, null),
                scope.get<CategoriesInteractor>(CategoriesInteractor::class, null, null),
                scope.get<SchedulerProvider>(SchedulerProvider::class, null, null),
                scope.get<ProfileStore>(ProfileStore::class, null, null),
                scope.get<TaskFormModel>(TaskFormModel::class, null, null),
                scope.get<TaskUpdateInteractor>(TaskUpdateInteractor::class, null, null),
                scope.get<AnalyticsTracker2>(AnalyticsTracker2::class, null, null),
            )
        }

        26 -> {
            val scope = p1 as Scope
            p2 as ParameterList
            // This presenter and the fallback presenter both read ExecutorSearchInteractor and
            // PayloadHolder from the scope.
            ExecutorListPresenter(
                scope.get<ExecutorSearchInteractor>(ExecutorSearchInteractor::class, null, null),
                scope.get<SchedulerProvider>(SchedulerProvider::class, null, null),
                scope.get<CountersHolder>(CountersHolder::class, null, null),
                scope.get<ConnectivityObserver>(ConnectivityObserver::class, null, null),
                scope.get<PayloadHolder>(PayloadHolder::class, null, null),
                scope.get<ProfileStore>(ProfileStore::class, null, null),
                scope.get<CategoriesSourceInteractor>(CategoriesSourceInteractor::class, null, null),
            )
        }

        27 -> {
            // The state scope may be null and is not used after this cast. Only the MapHolder
            // drives this branch.
            val scope = p1 as StateScope?
            val mapHolder = p2 as MapHolder
            // The map is changed in place and then returned, so the holder and the caller end up
            // with the same object.
            val oMap = mapHolder.map
            // Stores each entry's saved values; keys with nothing saved are dropped
            mapHolder.scatter.forEach { keyStore, value ->
                val entries = (value as ScopeEntry).save()
                // Example: scatter is {a: entry saving [x], b: entry saving nothing} and the map
                // is {b: [old], c: [y]}. The loop leaves {a: [x], c: [y]}. Key c survives because
                // only keys found in scatter are touched. A scatter value that is not a ScopeEntry
                // fails at the cast.
                if (entries.isEmpty()) {
                    oMap.remove(keyStore)
                } else {
                    oMap.put(keyStore, entries)
                }
            }
            // An empty map is returned as null, so a null result alone signals that nothing was
            // saved. Example: if scatter holds only b, which saves nothing, and the map holds only
            // b, the result is null.
            if (oMap.isEmpty()) null else oMap
        }

        28 -> {
            // Returns the second argument unchanged, whatever its type. The cast rejects only a
            // non-null first argument that is not a StateScope.
            p1 as StateScope?
            p2
        }

        else -> {
            // Every id outside 0 to 28 lands here, so an unknown id builds this presenter instead
            // of failing.
            val scope = p1 as Scope
            p2 as ParameterList
            ExecutorListFilterPresenter(
                scope.get<ExecutorSearchInteractor>(ExecutorSearchInteractor::class, null, null),
                scope.get<PayloadHolder>(PayloadHolder::class, null, null),
                scope.get<SchedulerProvider>(SchedulerProvider::class, null, null),
            )
        }

    }
}
