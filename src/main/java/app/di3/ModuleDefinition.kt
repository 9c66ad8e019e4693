/*
 * Maps an integer kind to the construction of one object, asking the given Scope for every
 * constructor argument by class with both other arguments null. Kinds 0 through 28 each build one
 * type, and any other value falls through to SeenProposalsStore, so no kind is rejected. The
 * parameters argument is never read. Several kinds request types that other kinds here construct,
 * such as ServicesNewDependencies from kind 24, GeoDependencies from kind 4 and ProfileInteractor
 * from kind 1, so the scope must be able to produce those before the dependent kinds run.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder as ParameterList
import app.state.CatalogState
import app.state.CategoriesHolder
import app.state.ComplainDataHolder
import app.state.CountersHolder
import app.state.FilterState
import app.state.ItemListHolder
import app.state.ItemsHolder
import app.state.OrderState
import app.state.ProfileStore
import app.state.SearchParams
import app.state.SelectionState
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.sm.core.backend.api.GeoApi
import by.dorrinix.sm.core.backend.api.ReviewApi
import by.dorrinix.sm.core.backend.api.ServicesApi
import by.dorrinix.sm.core.backend.api.ServicesApiNew
import by.dorrinix.sm.core.interactor.CategoriesInteractor
import by.dorrinix.sm.core.interactor.CategoriesSourceInteractor
import by.dorrinix.sm.core.interactor.ComplainInteractor
import by.dorrinix.sm.core.interactor.TownsSearchInteractor as GeoInteractor
import by.dorrinix.sm.core.interactor.ProfileInfoInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.interactor.RegionSectionsInteractor
import by.dorrinix.sm.core.interactor.RegionsInteractor
import by.dorrinix.sm.core.interactor.TaskInteractor
import by.dorrinix.sm.core.interactor.TaskOwnerInteractor
import by.dorrinix.sm.core.interactor.TaskUpdateInteractor
import by.dorrinix.sm.core.interactor.TownsInteractor
import by.dorrinix.sm.core.interactor.TownsSearchInteractor
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.GeoDependencies
import by.dorrinix.sm.core.model.ReviewDependencies
import by.dorrinix.sm.core.model.SeenProposalsStore
import by.dorrinix.sm.core.model.SeenTasksStore
import by.dorrinix.sm.core.model.ServicesNewDependencies
import by.dorrinix.sm.core.model.TaskFormModel
import app.filter.DefaultCallback
import app.config.RemoteConfig
import preferences.PreferenceStore
import app.repository.PaymentRepository
import app.repository.ProfileRepository
import schedulers.SchedulerProvider
import scope.Scope

// Bodies of the single-instance definitions; kind selects which instance is built.
class ModuleDefinition(private val kind: Int) : (Scope, ParameterList) -> Any {
    /**
     * Returns the object typed only as Any, so the caller has to cast it to the class it
     * requested.
     */
    override fun invoke(scope: Scope, parameters: ParameterList): Any {
        return when (kind) {
            // CategoriesInteractor takes the profile repository first and the session store
            // second; kinds 9 and 10 pass the same pair in the same order.
            0 -> CategoriesInteractor(
                scope.get(ProfileRepository::class, null, null),
                scope.get(AuthSessionStore::class, null, null),
            )

            // Kinds 1, 2, 7, 8, 11 and 21 all depend on ServicesNewDependencies, which kind 24
            // builds.
            1 -> ProfileInteractor(
                scope.get(ServicesNewDependencies::class, null, null),
                scope.get(AuthSessionStore::class, null, null),
                scope.get(ProfileStore::class, null, null),
                scope.get(BackendErrorMapper2::class, null, null),
            )

            // Besides ServicesNewDependencies this needs ItemsHolder, which, as for kind 23, no
            // kind here constructs.
            2 -> RegionsInteractor(scope.get(ServicesNewDependencies::class, null, null), scope.get(ItemsHolder::class, null, null))

            3 -> {
                // The session store is resolved before the profile repository.
                val sessionStore: AuthSessionStore = scope.get(AuthSessionStore::class, null, null)
                val profileRepository: ProfileRepository = scope.get(ProfileRepository::class, null, null)
                // The constructor takes the repository first, the reverse of the resolution order
                // above.
                TownsInteractor(profileRepository, sessionStore)
            }

            // Kinds 6 and 15 both take this GeoDependencies as their only argument.
            4 -> GeoDependencies(
                scope.get(GeoApi::class, null, null),
                scope.get(BackendErrorMapper2::class, null, null),
            )

            // Its only dependency is CatalogState, the aggregate constructed by kind 23.
            5 -> TaskFormModel(scope.get(CatalogState::class, null, null))

            6 -> TownsSearchInteractor(
                scope.get(GeoDependencies::class, null, null),
            )

            7 -> CategoriesSourceInteractor(
                scope.get(ServicesNewDependencies::class, null, null),
                scope.get(CategoriesHolder::class, null, null),
                scope.get(BackendErrorMapper2::class, null, null),
            )

            // Unlike kind 1, the session store comes before ServicesNewDependencies here.
            8 -> TaskOwnerInteractor(
                scope.get(AuthSessionStore::class, null, null),
                scope.get(ServicesNewDependencies::class, null, null),
            )

            9 -> TaskInteractor(
                scope.get(ProfileRepository::class, null, null),
                scope.get(AuthSessionStore::class, null, null),
            )

            10 -> ComplainInteractor(
                scope.get(ProfileRepository::class, null, null),
                scope.get(AuthSessionStore::class, null, null),
            )

            11 -> RegionSectionsInteractor(scope.get(ServicesNewDependencies::class, null, null))

            // A new order state starts with no selection and empty item and offer lists.
            12 -> OrderState()

            13 -> ComplainDataHolder()

            // The filter property is replaced with a new DefaultCallback before the instance is
            // returned.
            14 -> FilterState().apply {
                filter = DefaultCallback()
            }

            // GeoInteractor is an import alias of TownsSearchInteractor, so this builds the same
            // type from the same argument as kind 6, and each call yields a new instance.
            15 -> GeoInteractor(scope.get(GeoDependencies::class, null, null))

            // Each SelectionState gets its own empty items and selected lists and starts enabled.
            16 -> SelectionState().apply {
                items = ArrayList<Any?>()
                selected = ArrayList<Any?>()
                enabled = true
            }

            17 -> CategoriesHolder()

            // filters starts as a fresh empty list and flag as false.
            18 -> SearchParams().apply {
                filters = ArrayList<Any?>()
                flag = false
            }

            19 -> CountersHolder()

            20 -> ItemListHolder()

            21 -> ProfileInfoInteractor(
                scope.get(ServicesNewDependencies::class, null, null),
            )

            // Takes the same six dependencies in the same order as the SeenProposalsStore built
            // for any kind not matched by a numbered branch, including ProfileInteractor from kind
            // 1.
            22 -> SeenTasksStore(
                scope.get(AuthSessionStore::class, null, null),
                scope.get(ProfileInteractor::class, null, null),
                scope.get(ServicesApi::class, null, null),
                scope.get(PreferenceStore::class, null, null),
                scope.get(BackendErrorMapper2::class, null, null),
                scope.get(SchedulerProvider::class, null, null),
            )

            // This needs nine holders. Eight are built here by kinds 13, 14, 16, 17, 18, 19, 20 and
            // 27; ItemsHolder must be supplied by another definition. Kind 5 resolves this in turn.
            23 -> CatalogState(
                scope.get(ProfileStore::class, null, null),
                scope.get(ItemsHolder::class, null, null),
                scope.get(CategoriesHolder::class, null, null),
                scope.get(SearchParams::class, null, null),
                scope.get(ComplainDataHolder::class, null, null),
                scope.get(SelectionState::class, null, null),
                scope.get(FilterState::class, null, null),
                scope.get(ItemListHolder::class, null, null),
                scope.get(CountersHolder::class, null, null),
            )

            // Groups ServicesApi, ServicesApiNew and the error mapper; none of the three is
            // constructed by this class.
            24 -> ServicesNewDependencies(
                scope.get(ServicesApi::class, null, null),
                scope.get(ServicesApiNew::class, null, null),
                scope.get(BackendErrorMapper2::class, null, null),
            )

            25 -> RemoteConfig()

            // Pairs ReviewApi with the error mapper and session store; no kind here resolves
            // ReviewDependencies.
            26 -> ReviewDependencies(
                scope.get(ReviewApi::class, null, null),
                scope.get(BackendErrorMapper2::class, null, null),
                scope.get(AuthSessionStore::class, null, null),
            )

            // also returns the ProfileStore itself after storage is set to the resolved
            // PreferenceStore, so callers receive the store and not the assignment result; kinds 1
            // and 23 request ProfileStore.
            27 -> ProfileStore().also { it.storage = scope.get(PreferenceStore::class, null, null) }

            // PaymentRepository uses only ServicesApi and the error mapper, not
            // ServicesNewDependencies.
            28 -> PaymentRepository(
                scope.get(ServicesApi::class, null, null),
                scope.get(BackendErrorMapper2::class, null, null),
            )

            else -> SeenProposalsStore(
                scope.get(AuthSessionStore::class, null, null),
                scope.get(ProfileInteractor::class, null, null),
                scope.get(ServicesApi::class, null, null),
                scope.get(PreferenceStore::class, null, null),
                scope.get(BackendErrorMapper2::class, null, null),
                scope.get(SchedulerProvider::class, null, null),
            )
        }
    }
}
