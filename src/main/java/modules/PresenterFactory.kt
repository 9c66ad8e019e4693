/*
 * Provides one function object whose two-argument behavior is chosen by the integer kind fixed at
 * construction. Most kinds are Koin definitions: each casts the first argument to a Koin Scope,
 * resolves every constructor dependency from it by class with no qualifier or parameters, and
 * returns a new presenter or view model. In those kinds the ParametersHolder argument is
 * type-checked but never read. Kinds 0 and 1 unwrap or repack held values, kinds 3 to 6 combine a
 * value with a CoroutineContextKey, and kind 14 emits a Compose layout node.
 */
package modules

import A.BoxLayout
import app.state.ProfileStore as CatalogState
import app.state.FilterState
import app.state.ProfileStore
import app.state.SelectionState
import Cb.ContextAction
import Cb.CoroutineContextKey
import D.RoundedShapes
import args.ArgumentReader
import S.StateScope
import app.repository.ProfileRepository
import preferences.PreferenceStore
import schedulers.SchedulerProvider
import aa.LayoutUpdater
import androidx.compose.runtime.m_2
import androidx.compose.runtime.q0_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.layout.U_2
import by.dorrinix.sm.core.analytics.AnalyticsTracker2
import by.dorrinix.sm.core.interactor.NavigationInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.interactor.RegionsInteractor
import by.dorrinix.sm.core.interactor.RegionSectionsInteractor as SectionsInteractor
import by.dorrinix.sm.core.interactor.CountersInteractor
import by.dorrinix.sm.core.interactor.TaskDetailInteractor as TaskCloseInteractor
import by.dorrinix.sm.core.interactor.ReviewsInteractor2
import by.dorrinix.sm.core.interactor.ComplainListInteractor as TaskExtrasInteractor
import by.dorrinix.sm.core.interactor.CategoriesSourceInteractor
import by.dorrinix.sm.core.interactor.ProposalInteractor as TaskRespondDataInteractor
import by.dorrinix.sm.core.interactor.RespondInteractor as TaskRespondInteractor
import by.dorrinix.sm.core.interactor.ComplainInteractor as TaskReviewInteractor
import by.dorrinix.sm.core.interactor.PaymentInteractor
import by.dorrinix.sm.core.interactor.TaskFilterInteractor as TasksInteractor
import by.dorrinix.sm.core.interactor.TownsSearchInteractor
import by.dorrinix.sm.core.model.TaskFormModel
import by.dorrinix.sm.core.model.AuthSessionStore as TaskModel
import by.dorrinix.sm.core.model.SeenProposalsStore as TaskSettingsModel
import by.dorrinix.sm.core.model.ConnectivityObserver as UserStateModel
import by.dorrinix.sm.feature.all_tasks.AllTasksPresenter
import by.dorrinix.sm.feature.create_filter.section.SectionViewModel
import by.dorrinix.sm.feature.create_task.CreateTaskPresenter
import by.dorrinix.sm.feature.router.navigation.NavigationRouterPresenter
import by.dorrinix.sm.feature.router.registration.RegistrationRouterPresenter
import by.dorrinix.sm.feature.search.search_city.SearchCityPresenter
import by.dorrinix.sm.feature.search.search_section.SearchSectionInteractor
import by.dorrinix.sm.feature.splash.SplashViewModel
import by.dorrinix.sm.feature.task.TaskPresenter
import by.dorrinix.sm.feature.task_close.TaskClosePresenter
import by.dorrinix.sm.feature.task_respond.TaskRespondPresenter
import by.dorrinix.sm.feature.task_review.TaskReviewPresenter
import by.dorrinix.sm.feature.tasks_section_filter.TasksSectionFilterPresenter
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_category.CategoryFilterPresenter
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_main.TaskSectionFilterMainPresenter
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_region.TaskSectionFilterRegionPresenter
import e7.Dispatcher
import e7.ResourceLoader
import org.koin.core.parameter.ParametersHolder as ParameterList
import ie.Scope
import t0.RequestKey
import t0.RequestParams
import t0.ValueHolder

// Groups several two-argument lambdas (savers, context folds, a composable body and DI definitions), selected by kind
class PresenterFactory(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * Each branch casts both arguments to the types it expects before using them, so a null or
     * mistyped argument for the chosen kind makes the cast throw instead of producing a wrong
     * result.
     */
    override fun invoke(scope: Any?, parametersHolder: Any?): Any? = when (kind) {
        // Kind 0 only checks that the scope is a StateScope or null, then returns whatever the
        // ValueHolder holds.
        0 -> {
            scope as StateScope?
            (parametersHolder as ValueHolder).value
        }
        // Kind 1 wraps the params' keyValue in a new RequestKey and returns what Dispatcher.pack
        // builds from that key and the params' details.
        1 -> {
            scope as StateScope?
            val params = parametersHolder as RequestParams
            val key = RequestKey(params.keyValue)
            StateSavers.scopeMarker
            Dispatcher.pack(key, params.details)
        }
        2 -> {
            val koinScope = scope as Scope
            parametersHolder as ParameterList
            // The router presenter needs only the navigation interactor and the scheduler provider
            // from the scope.
            NavigationRouterPresenter(
                koinScope.get(NavigationInteractor::class, null, null) as NavigationInteractor,
                koinScope.get(SchedulerProvider::class, null, null) as SchedulerProvider
            )
        }
        // Kind 3 returns its Boolean first argument unchanged, whatever CoroutineContextKey or
        // null is passed second.
        3 -> {
            val flag = scope as Boolean
            parametersHolder as CoroutineContextKey?
            flag
        }
        // Kinds 4 and 5 have identical bodies: each returns the result of adding the key to the
        // ContextAction through plus.
        4 -> (scope as ContextAction).plus(parametersHolder as CoroutineContextKey)
        5 -> (scope as ContextAction).plus(parametersHolder as CoroutineContextKey)
        6 -> {
            // Kind 6 returns the Int argument plus one, so starting from 0 and applying it once
            // per element over three elements gives 3; past Int.MAX_VALUE the sum wraps to a
            // negative number.
            val count = scope as Int
            parametersHolder as CoroutineContextKey?
            count + 1
        }
        7 -> {
            val koinScope = scope as Scope
            parametersHolder as ParameterList
            RegistrationRouterPresenter(
                koinScope.get(ProfileStore::class, null, null) as ProfileStore,
                koinScope.get(ArgumentReader::class, null, null) as ArgumentReader
            )
        }
        8 -> {
            val koinScope = scope as Scope
            parametersHolder as ParameterList
            // Five dependencies are resolved in constructor order, including the TaskFormModel
            // that kind 9 and kind 15 also take from the scope.
            SearchCityPresenter(
                koinScope.get(TownsSearchInteractor::class, null, null) as TownsSearchInteractor,
                koinScope.get(SchedulerProvider::class, null, null) as SchedulerProvider,
                koinScope.get(UserStateModel::class, null, null) as UserStateModel,
                koinScope.get(AnalyticsTracker2::class, null, null) as AnalyticsTracker2,
                koinScope.get(TaskFormModel::class, null, null) as TaskFormModel
            )
        }
        9 -> {
            val koinScope = scope as Scope
            parametersHolder as ParameterList
            SearchSectionInteractor(
                koinScope.get(SectionsInteractor::class, null, null) as SectionsInteractor,
                koinScope.get(AnalyticsTracker2::class, null, null) as AnalyticsTracker2,
                koinScope.get(TaskFormModel::class, null, null) as TaskFormModel
            )
        }
        10 -> {
            val koinScope = scope as Scope
            parametersHolder as ParameterList
            // Dependencies are resolved into locals in one order but passed in another (sections
            // interactor, selection state, profile interactor); the constructor's parameter order
            // decides placement, not the order of resolution.
            val selectionState = koinScope.get(SelectionState::class, null, null) as SelectionState
            val sectionsInteractor = koinScope.get(SectionsInteractor::class, null, null) as SectionsInteractor
            val profileInteractor = koinScope.get(ProfileInteractor::class, null, null) as ProfileInteractor
            SectionViewModel(sectionsInteractor, selectionState, profileInteractor)
        }
        11 -> {
            val koinScope = scope as Scope
            parametersHolder as ParameterList
            SplashViewModel(
                koinScope.get(ProfileInteractor::class, null, null) as ProfileInteractor,
                koinScope.get(PreferenceStore::class, null, null) as PreferenceStore,
                koinScope.get(CountersInteractor::class, null, null) as CountersInteractor
            )
        }
        12 -> {
            val koinScope = scope as Scope
            parametersHolder as ParameterList
            // CatalogState in this call is the import alias for app.state.ProfileStore, so the
            // ninth argument is a ProfileStore; eleven dependencies are resolved in argument
            // order.
            TaskPresenter(
                koinScope.get(ProfileRepository::class, null, null) as ProfileRepository,
                koinScope.get(TaskModel::class, null, null) as TaskModel,
                koinScope.get(SchedulerProvider::class, null, null) as SchedulerProvider,
                koinScope.get(UserStateModel::class, null, null) as UserStateModel,
                koinScope.get(ReviewsInteractor2::class, null, null) as ReviewsInteractor2,
                koinScope.get(ProfileInteractor::class, null, null) as ProfileInteractor,
                koinScope.get(PaymentInteractor::class, null, null) as PaymentInteractor,
                koinScope.get(PreferenceStore::class, null, null) as PreferenceStore,
                koinScope.get(CatalogState::class, null, null) as CatalogState,
                koinScope.get(TaskExtrasInteractor::class, null, null) as TaskExtrasInteractor,
                koinScope.get(TaskSettingsModel::class, null, null) as TaskSettingsModel
            )
        }
        13 -> {
            val koinScope = scope as Scope
            parametersHolder as ParameterList
            TaskClosePresenter(
                koinScope.get(TaskCloseInteractor::class, null, null) as TaskCloseInteractor,
                koinScope.get(SchedulerProvider::class, null, null) as SchedulerProvider
            )
        }
        14 -> {
            // Composable body: a box node holding a rounded, colored inner box
            val composer = scope as m_2
            // changed is the Int mask passed in the second argument.
            val changed = parametersHolder as Int
            // The test is true unless the low two bits equal exactly 2: changed = 2 gives false,
            // while changed = 3 or 0 gives true.
            val parametersChanged = (changed and 3) != 2
            val forceFlag = changed and 1
            val composerImpl = composer as r_2
            // When N returns false, none of the emitting calls below run and the else branch calls
            // Q() instead.
            if (composerImpl.N(forceFlag, parametersChanged)) {
                val boxModifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.a, 36)
                val measurePolicy: U_2 = BoxLayout.measurePolicy(androidx.compose.ui.c_2.e, false)
                val hashSource = composerImpl.T_3
                // The value is xored with itself shifted right by 32 bits, and the low 32 bits are
                // kept; for a Long 0x0000000100000002 this yields 1 xor 2 = 3.
                val compositeKeyHash = (hashSource xor (hashSource ushr 32)).toInt()
                val localMap: q0_2 = composerImpl.l()
                val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, boxModifier)
                val nodeFactory = androidx.compose.ui.node.l_2.b
                // Z is called first, then S decides whether k is called with the node factory or
                // j0 is called; the same flag later forces the hash write.
                composerImpl.Z()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                // The measure policy, the local map, and after the hash the materialized modifier
                // are each applied through b_2.w with a different l_2 member, in that order.
                androidx.compose.runtime.b_2.w(androidx.compose.ui.node.l_2.e, composerImpl, measurePolicy)
                androidx.compose.runtime.b_2.w(androidx.compose.ui.node.l_2.d, composerImpl, localMap)
                val setHash = androidx.compose.ui.node.l_2.f
                // The hash is written when S is set or when K() differs from the freshly computed
                // value, so an unchanged hash is not written again.
                if (composerImpl.S || composerImpl.K() != compositeKeyHash) {
                    LayoutUpdater.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                }
                androidx.compose.runtime.b_2.w(androidx.compose.ui.node.l_2.c, composerImpl, materializedModifier)
                // The inner box's modifier starts from n_2.b with 32 and then 4, gets a color from
                // ResourceLoader.colorResource with the composer, and uses
                // RoundedShapes.ofPercent(100) as its shape; 0 is passed as its mask.
                BoxLayout.box(
                    androidx.compose.foundation.y_2.d(
                        androidx.compose.foundation.layout.c_2.b(
                            androidx.compose.foundation.layout.c_2.j(androidx.compose.ui.n_2.b, 32),
                            4
                        ),
                        ResourceLoader.colorResource(2131099675, composerImpl),
                        RoundedShapes.ofPercent(100)
                    ),
                    composerImpl,
                    0
                )
                // p(true) is the last composer call on the emitting path and comes only after the
                // inner box has been emitted.
                composerImpl.p(true)
            } else {
                composerImpl.Q()
            }
            // Both paths end in Unit, so this kind returns no value to its caller.
            Unit
        }
        15 -> {
            val koinScope = scope as Scope
            parametersHolder as ParameterList
            // The second dependency is written fully qualified as app.state.CatalogState, which
            // differs from the CatalogState alias for app.state.ProfileStore used by kinds 12 and
            // 18.
            CreateTaskPresenter(
                koinScope.get(TaskFormModel::class, null, null) as TaskFormModel,
                koinScope.get(app.state.CatalogState::class, null, null) as app.state.CatalogState
            )
        }
        16 -> {
            val koinScope = scope as Scope
            parametersHolder as ParameterList
            TaskRespondPresenter(
                koinScope.get(TaskRespondInteractor::class, null, null) as TaskRespondInteractor,
                koinScope.get(TaskRespondDataInteractor::class, null, null) as TaskRespondDataInteractor,
                koinScope.get(SchedulerProvider::class, null, null) as SchedulerProvider
            )
        }
        17 -> {
            val koinScope = scope as Scope
            parametersHolder as ParameterList
            // The review presenter takes the interactor imported as TaskReviewInteractor plus the
            // scheduler provider.
            TaskReviewPresenter(
                koinScope.get(TaskReviewInteractor::class, null, null) as TaskReviewInteractor,
                koinScope.get(SchedulerProvider::class, null, null) as SchedulerProvider
            )
        }
        18 -> {
            val koinScope = scope as Scope
            parametersHolder as ParameterList
            // The last argument is resolved through the CatalogState alias, so it is the
            // ProfileStore from the scope; FilterState is the same type that kinds 19 to 22
            // resolve.
            AllTasksPresenter(
                koinScope.get(TasksInteractor::class, null, null) as TasksInteractor,
                koinScope.get(SchedulerProvider::class, null, null) as SchedulerProvider,
                koinScope.get(UserStateModel::class, null, null) as UserStateModel,
                koinScope.get(FilterState::class, null, null) as FilterState,
                koinScope.get(CatalogState::class, null, null) as CatalogState
            )
        }
        19 -> {
            val koinScope = scope as Scope
            parametersHolder as ParameterList
            TasksSectionFilterPresenter(
                koinScope.get(FilterState::class, null, null) as FilterState,
                koinScope.get(TasksInteractor::class, null, null) as TasksInteractor,
                koinScope.get(SchedulerProvider::class, null, null) as SchedulerProvider
            )
        }
        20 -> {
            val koinScope = scope as Scope
            parametersHolder as ParameterList
            // As in kind 10, resolution order differs from argument order: the presenter receives
            // the sections interactor first and the filter state second.
            val filterState = koinScope.get(FilterState::class, null, null) as FilterState
            val sectionsInteractor = koinScope.get(SectionsInteractor::class, null, null) as SectionsInteractor
            CategoryFilterPresenter(sectionsInteractor, filterState)
        }
        21 -> {
            val koinScope = scope as Scope
            parametersHolder as ParameterList
            // Five dependencies are resolved in constructor order, with FilterState first and the
            // user state model last.
            TaskSectionFilterMainPresenter(
                koinScope.get(FilterState::class, null, null) as FilterState,
                koinScope.get(RegionsInteractor::class, null, null) as RegionsInteractor,
                koinScope.get(CategoriesSourceInteractor::class, null, null) as CategoriesSourceInteractor,
                koinScope.get(SchedulerProvider::class, null, null) as SchedulerProvider,
                koinScope.get(UserStateModel::class, null, null) as UserStateModel
            )
        }
        else -> {
            // Every kind outside 0..21, negative values included, reaches this branch and builds
            // the region filter presenter.
            val koinScope = scope as Scope
            parametersHolder as ParameterList
            TaskSectionFilterRegionPresenter(
                koinScope.get(RegionsInteractor::class, null, null) as RegionsInteractor,
                koinScope.get(SchedulerProvider::class, null, null) as SchedulerProvider,
                koinScope.get(UserStateModel::class, null, null) as UserStateModel,
                koinScope.get(FilterState::class, null, null) as FilterState
            )
        }
    }
}
