/*
 * Builds the sm core's objects for a Koin-style container. Each ServiceDefinitions instance stands
 * for one registered definition, and invoking it with the resolving Scope returns a fresh object
 * of the type its kind selects. Constructor arguments come from that same scope through scope.get,
 * with no qualifier and no parameters, in the order the constructor lists them, so the container
 * must already hold a definition for each of them. Kinds 9, 10, 15 and 28 take nothing from the
 * scope, and kind 6 fills its holder before returning it. Whether a result is shared or rebuilt
 * per lookup is decided where each kind is registered.
 */
package coredefinitions

import android.content.Context
import app.repository.PaymentRepository
import app.repository.ProfileRepository
import app.state.CatalogState
import app.state.CountersHolder
import app.state.OrderState
import app.state.PayloadHolder
import app.state.ProfileStore
import app.task.ChatChannelRepository
import args.ArgumentReader
import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.payment.core.interactor.InteractorDependencies
import by.dorrinix.sm.OnlinerApplication
import by.dorrinix.sm.feature.appreview.AppReviewPresenter
import by.dorrinix.sm.core.backend.api.ServicesApi
import by.dorrinix.sm.core.interactor.CategoriesSourceInteractor
import by.dorrinix.sm.core.interactor.ComplainListInteractor
import by.dorrinix.sm.core.interactor.CountersFlowInteractor
import by.dorrinix.sm.core.interactor.CountersInteractor
import by.dorrinix.sm.core.interactor.ExecutorSearchInteractor
import by.dorrinix.sm.core.interactor.MyTasksInteractor
import by.dorrinix.sm.core.interactor.NavigationInteractor
import by.dorrinix.sm.core.interactor.PaymentInteractor
import by.dorrinix.sm.core.interactor.ProfileUpdateInteractor
import by.dorrinix.sm.core.interactor.ProposalInteractor
import by.dorrinix.sm.core.interactor.RegionsInteractor
import by.dorrinix.sm.core.interactor.RespondInteractor
import by.dorrinix.sm.core.interactor.ReviewsInteractor
import by.dorrinix.sm.core.interactor.ReviewsInteractor2
import by.dorrinix.sm.core.interactor.SectionInteractor
import by.dorrinix.sm.core.interactor.TaskDetailInteractor
import by.dorrinix.sm.core.interactor.TaskFilterInteractor
import by.dorrinix.sm.core.interactor.TaskFilterMapper
import by.dorrinix.sm.core.interactor.TaskStatusInteractor
import by.dorrinix.sm.core.interactor.TaskUpdateInteractor
import by.dorrinix.sm.core.interactor.TownsSearchInteractor
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.core.model.GeoDependencies
import by.dorrinix.sm.core.model.ReviewDependencies
import by.dorrinix.sm.core.model.SeenProposalsStore
import by.dorrinix.sm.core.model.SeenTasksStore
import by.dorrinix.sm.core.model.ServicesDependencies
import by.dorrinix.sm.core.model.ServicesNewDependencies
import by.dorrinix.sm.core.model.UserDependencies
import app.config.RemoteConfig
import org.koin.core.scope.Scope
import schedulers.SchedulerProvider

/**
 * The main module's definitions of the sm core (app.di.SwitchLambda kind 8 and 9 register them under these kinds):
 * each kind builds one type from the scope p1; the parameters p2 are never read. Kinds 21 to 24 are the
 * interactors the main module registers here because no other definition builds them; kind 29 the app-review
 * presenter.
 */
class ServiceDefinitions(@JvmField val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * The container calls this each time the definition is resolved. The result is typed Any?, so
     * callers see the type the kind was registered under, which can differ from the class built
     * here.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A p1 that is not a Scope, null included, throws here before kind is looked at.
        val scope = p1 as Scope
        // kind is fixed at construction. Any kind without a branch below, a negative one included,
        // falls to the else branch and gets an ArgumentReader.
        return when (kind) {
            // Registered as ProfileCacheInteractor: the counters poll (the launcher and the lifecycle tracker).
            0 -> CountersInteractor(
                scope.get(AuthSessionStore::class, null, null),
                scope.get(ServicesApi::class, null, null),
                scope.get(SeenTasksStore::class, null, null),
                scope.get(SeenProposalsStore::class, null, null),
                scope.get(CountersHolder::class, null, null),
                scope.get(SchedulerProvider::class, null, null),
                scope.get(ProfileStore::class, null, null),
                scope.get(BackendErrorMapper2::class, null, null),
            )
            // Kinds 1, 3, 5, 19 and 23 all take a ProfileRepository from the scope, which kind 11
            // can build.
            1 -> ComplainListInteractor(
                scope.get(ProfileRepository::class, null, null),
                scope.get(AuthSessionStore::class, null, null),
            )
            // Registered as ProfileSyncInteractor.
            2 -> ExecutorSearchInteractor(scope.get(ServicesNewDependencies::class, null, null))
            3 -> TaskDetailInteractor(
                scope.get(ProfileRepository::class, null, null),
                scope.get(AuthSessionStore::class, null, null),
            )
            // Registered as PaymentStatusInteractor.
            4 -> RespondInteractor(
                scope.get(ServicesApi::class, null, null),
                scope.get(AuthSessionStore::class, null, null),
                scope.get(BackendErrorMapper2::class, null, null),
            )
            // Registered as AccountProfileInteractor.
            5 -> ReviewsInteractor2(
                scope.get(ProfileRepository::class, null, null),
                scope.get(AuthSessionStore::class, null, null),
            )
            // Registered as AppDependencies: the executor filter's chosen filter, shared by its screens; no filter at first.
            6 -> PayloadHolder().also { it.payload = app.filter2.ExecutorFilter() }
            7 -> TaskStatusInteractor(
                scope.get(AuthSessionStore::class, null, null),
                scope.get(ServicesNewDependencies::class, null, null),
            )
            // Needs a Context definition in the scope; kind 27 reads the same one.
            8 -> ConnectivityObserver(scope.get(Context::class, null, null))
            // Kinds 9 and 10 construct directly with nothing from the scope, so each call of this
            // definition makes a new object.
            9 -> SchedulerProvider()
            10 -> AuthSessionStore()
            // ServicesApi is also resolved by kinds 0, 4, 14 and 26, and no branch here builds it.
            11 -> ProfileRepository(
                scope.get(ServicesApi::class, null, null),
                scope.get(AuthBackend::class, null, null),
            )
            // Registered as TownsSearchState.
            12 -> TownsSearchInteractor(scope.get(GeoDependencies::class, null, null))
            13 -> CountersFlowInteractor(scope.get(ServicesNewDependencies::class, null, null))
            // ServicesDependencies and ServicesNewDependencies are separate types. Kind 14
            // supplies only the former, while kinds 2, 7, 13, 16, 17, 18, 20 and 21 resolve the
            // latter.
            14 -> ServicesDependencies(
                scope.get(ServicesApi::class, null, null),
                scope.get(BackendErrorMapper2::class, null, null),
            )
            // Built empty. ChatChannel later reads its comments API (servicesApi and authBackend)
            // from this repository.
            15 -> ChatChannelRepository()
            16 -> ProfileUpdateInteractor(
                scope.get(ServicesNewDependencies::class, null, null),
                scope.get(AuthSessionStore::class, null, null),
                scope.get(CatalogState::class, null, null),
            )
            // CatalogState is resolved by kinds 16, 17, 18 and 20, and no branch here builds it.
            17 -> MyTasksInteractor(
                scope.get(CatalogState::class, null, null),
                scope.get(ServicesNewDependencies::class, null, null),
            )
            18 -> SectionInteractor(
                scope.get(ServicesNewDependencies::class, null, null),
                scope.get(AuthSessionStore::class, null, null),
                scope.get(CatalogState::class, null, null),
            )
            19 -> TaskFilterInteractor(
                scope.get(ProfileRepository::class, null, null),
                scope.get(BackendErrorMapper2::class, null, null),
                scope.get(AuthSessionStore::class, null, null),
            )
            // RegionsInteractor and CategoriesSourceInteractor come from definitions outside this
            // class. Arguments are resolved one by one, so the first type without a definition
            // stops the build.
            20 -> TaskFilterMapper(
                scope.get(ServicesNewDependencies::class, null, null),
                scope.get(RegionsInteractor::class, null, null),
                scope.get(CategoriesSourceInteractor::class, null, null),
                scope.get(AuthSessionStore::class, null, null),
                scope.get(CatalogState::class, null, null),
            )
            // ReviewsInteractor and kind 5's ReviewsInteractor2 are different classes. This one
            // takes ServicesNewDependencies; kind 5 takes the ProfileRepository and the session.
            21 -> ReviewsInteractor(scope.get(ServicesNewDependencies::class, null, null))
            // The PaymentInteractor built here owns the paymentCache that TaggedCombiner kind 4
            // clears and refills with the buy sheet's rows, offers and selected section.
            22 -> PaymentInteractor(
                scope.get(InteractorDependencies::class, null, null),
                scope.get(PaymentRepository::class, null, null),
                scope.get(OrderState::class, null, null),
                scope.get(AuthSessionStore::class, null, null),
                scope.get(RemoteConfig::class, null, null),
            )
            23 -> TaskUpdateInteractor(
                scope.get(ProfileRepository::class, null, null),
                scope.get(AuthSessionStore::class, null, null),
            )
            // UserDependencies is resolved only by this kind.
            24 -> ProposalInteractor(
                scope.get(UserDependencies::class, null, null),
                scope.get(AuthSessionStore::class, null, null),
                scope.get(BackendErrorMapper2::class, null, null),
            )
            // Registered as RemoteConfigSource: where a link the app was opened with leads (the link router).
            26 -> NavigationInteractor(
                scope.get(ServicesApi::class, null, null),
                scope.get(AuthSessionStore::class, null, null),
                scope.get(BackendErrorMapper2::class, null, null),
            )
            // Returns the application object itself, not a new one. An application context of any
            // other class throws ClassCastException.
            27 -> scope.get<Context>(Context::class, null, null).applicationContext as OnlinerApplication
            // Makes a new ArgumentReader on each call, separate from the single one CoreModule
            // registers.
            28 -> ArgumentReader()
            // The app-review screen's presenter (app.appreview.AppReviewModule's definition).
            29 -> AppReviewPresenter(
                scope.get(ReviewDependencies::class, null, null),
                scope.get(AuthSessionStore::class, null, null),
                scope.get(app.scheduling.SchedulerProvider::class, null, null),
            )
            else -> ArgumentReader()
        }
    }
}
