/*
 * Maps an integer kind to one of many two-argument operations, so one class can serve as every
 * definition lambda and fold step here. Most kinds cast the arguments to a Koin Scope and
 * ParametersHolder and build a presenter, interactor, store or repository by resolving each
 * constructor parameter from that scope. The other kinds cover three things: two string and
 * coroutine-context fold steps, two edge measurements and a start-alignment offset. Callers must
 * pass argument types that match the kind, or the cast throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import androidx.compose.ui.unit.LayoutDirection
import by.dorrinix.injection.BindingFactory
import errors.ErrorLogger
import app.notification.CoreNotificationCreator
import app.platform.PlatformCompat
import app.pricing.DiscountFormatter
import app.state.CatalogState
import app.state.ProfileStore
import app.units.SizingContext
import app.util.AppUtils
import by.dorrinix.core.network.NetworkMonitor
import by.dorrinix.sm.core.interactor.AuthProfileInteractor
import by.dorrinix.sm.core.interactor.CategoriesSourceInteractor
import by.dorrinix.sm.core.interactor.ComplaintInteractor
import by.dorrinix.sm.core.interactor.CountersInteractor
import by.dorrinix.sm.core.interactor.ExecutorSearchInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor2
import by.dorrinix.sm.core.interactor.ProfileSettingsInteractor
import by.dorrinix.sm.core.interactor.ProfileStatusInteractor
import by.dorrinix.sm.core.interactor.ReviewInteractor
import by.dorrinix.sm.core.interactor.SearchResultsInteractor
import by.dorrinix.sm.core.interactor.TaskCreateInteractor
import by.dorrinix.sm.core.interactor.TaskInteractor
import by.dorrinix.sm.core.interactor.TaskPaymentInteractor
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.SeenOfferTasksStore
import by.dorrinix.sm.core.model.ServicesNewDependencies
import by.dorrinix.sm.core.model.TaskFormModel
import by.dorrinix.sm.core.model.UserDependencies
import by.dorrinix.sm.feature.subscriptions.SubscriptionsPresenter
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_status.TaskSectionFilterStatusPresenter
import by.dorrinix.sm.feature.tasks_section_filter.task_section_sort.TaskSectionSortPresenter
import by.dorrinix.sm.feature.user_customer_tasks.UserCustomerTasksPresenter
import by.dorrinix.sm.feature.user_offer_tasks.UserOfferTasksPresenter
import injection.SyncRepository
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * kind is a val and the only state, so a given instance runs the same branch on every call and can
 * be shared across repeated calls.
 */
class DefinitionFactory(val kind: Int) : Function2<Any, Any, Any> {
    /**
     * Each s.get() takes its requested type from the constructor parameter it fills, and Kotlin
     * evaluates arguments left to right. Resolution order is therefore the argument order, unless
     * values are first pulled into locals.
     */
    override fun invoke(a: Any, b: Any): Any = when (kind) {
        // Подписки
        5 -> { val s = a as Scope; val p = b as ParametersHolder
            // All ten dependencies come from the same scope, requested in constructor order.
            SubscriptionsPresenter(s.get(), s.get(), s.get(), s.get(), s.get(), s.get(), s.get(), s.get(), s.get(), s.get()) }
        3 -> { val s = a as Scope; val p = b as ParametersHolder
            TaskSectionFilterStatusPresenter(s.get()) }
        4 -> { val s = a as Scope; val p = b as ParametersHolder
            TaskSectionSortPresenter(s.get()) }
        8 -> { val s = a as Scope; val p = b as ParametersHolder
            // Зависимости запрашиваются в этом порядке, последний аргумент — раньше трёх предыдущих
            val taskInteractor: TaskInteractor = s.get()
            val taskForm: TaskFormModel = s.get()
            val catalogState: CatalogState = s.get()
            // The three locals are resolved first, then the five inline get calls left to right.
            UserCustomerTasksPresenter(catalogState, taskInteractor, s.get(), s.get(), s.get(), s.get(), taskForm, s.get()) }
        9 -> { val s = a as Scope; val p = b as ParametersHolder
            UserOfferTasksPresenter(s.get(), s.get(), s.get(), s.get(), s.get()) }
        // Служебные
        18 -> { val s = a as Scope; val p = b as ParametersHolder
            DiscountFormatter(s.get()) }
        17 -> { val s = a as Scope; val p = b as ParametersHolder
            TaskPaymentInteractor(s.get(), s.get(), s.get()) }
        15 -> { val s = a as Scope; val p = b as ParametersHolder
            CoreNotificationCreator(s.get()) }
        28 -> { val s = a as Scope; val p = b as ParametersHolder
            UserDependencies(s.get(), s.get()) }
        27 -> { val s = a as Scope; val p = b as ParametersHolder
            SyncRepository(s.get(), s.get(), s.get(), s.get(), s.get(), s.get()) }
        19 -> { val s = a as Scope; val p = b as ParametersHolder
            // ServicesNewDependencies is resolved before the first constructor argument, although
            // it is passed second.
            val services: ServicesNewDependencies = s.get()
            ProfileSettingsInteractor(s.get(), services) }
        24 -> { val s = a as Scope; val p = b as ParametersHolder
            ComplaintInteractor(s.get(), s.get(), s.get()) }
        14 -> { val s = a as Scope; val p = b as ParametersHolder
            ProfileStatusInteractor(s.get(), s.get(), s.get()) }
        16 -> { val s = a as Scope; val p = b as ParametersHolder
            ProfileInteractor2(s.get(), s.get(), s.get()) }
        20 -> { val s = a as Scope; val p = b as ParametersHolder
            AuthProfileInteractor(s.get(), s.get(), s.get(), s.get()) }
        25 -> { val s = a as Scope; val p = b as ParametersHolder
            SeenOfferTasksStore(s.get(), s.get(), s.get(), s.get(), s.get(), s.get()) }
        21 -> { val s = a as Scope; val p = b as ParametersHolder
            // Resolution order here is services, session, categories, then the third argument. This
            // differs from the constructor order.
            val services: ServicesNewDependencies = s.get()
            val session: AuthSessionStore = s.get()
            val categories: CategoriesSourceInteractor = s.get()
            SearchResultsInteractor(services, session, s.get(), categories) }
        22 -> { val s = a as Scope; val p = b as ParametersHolder
            ExecutorSearchInteractor(s.get()) }
        23 -> { val s = a as Scope; val p = b as ParametersHolder
            // This is built without resolving anything from the scope. The casts above still
            // reject arguments of the wrong type.
            ErrorLogger() }
        26 -> { val s = a as Scope; val p = b as ParametersHolder
            TaskCreateInteractor(s.get(), s.get(), s.get()) }
        13 -> { val s = a as Scope; val p = b as ParametersHolder
            ReviewInteractor(s.get(), s.get(), s.get()) }
        // This is a fold step that joins element strings. Starting from "" with elements X then Y,
        // it gives "X", then "X, Y".
        6 -> { val acc = a as String; val el = b as CoroutineContext.Element
            if (acc.isEmpty()) el.toString() else "$acc, $el" }
        10 -> { val s = a as Scope; val p = b as ParametersHolder
            NetworkMonitor(s.get()) }
        11 -> { val s = a as Scope; val p = b as ParametersHolder
            // The constant 0 is passed as is, and the scope is not consulted.
            PlatformCompat(0) }
        // The offer task screen's presenter (OfferTaskDependencies defines it with this kind), as BindingFactory's
        // kind 12 builds it.
        12 -> { val s = a as Scope; val p = b as ParametersHolder
            // The !! turns a null result from the delegate into a NullPointerException, because
            // this invoke must return non-null Any.
            BindingFactory(12).invoke(s, p)!! }
        // Kinds 2 and 1 hand the SizingContext to the EdgeMeasure's own method and return its
        // result unchanged.
        2 -> { val s = a as EdgeMeasure; s.trailingEdge(b as SizingContext) }
        1 -> { val s = a as EdgeMeasure; s.leadingEdge(b as SizingContext) }
        7 -> { val acc = a as CoroutineContext; val el = b as CoroutineContext.Element
            // Removing any element with the same key first makes a later element replace an
            // earlier one instead of appearing twice.
            val removed = acc.minusKey(el.key)
            // If acc held only an element with el's key, the result is el alone.
            if (removed === EmptyCoroutineContext) el else {
                // An interceptor that remains is taken out and re-added as the outermost element,
                // so it stays last after every step. For example, acc = Job + Dispatcher and el =
                // Name give ((Job, Name), Dispatcher). If el is itself an interceptor, minusKey
                // has already dropped the old one, so el is appended last.
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) CombinedContext(removed, el)
                else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    // If the interceptor was all that remained, the result is el followed by the
                    // interceptor.
                    if (left === EmptyCoroutineContext) CombinedContext(el, interceptor)
                    else CombinedContext(CombinedContext(left, el), interceptor)
                }
            } }
        0 -> { // Смещение при выравнивании по началу: bias -1 для Ltr, зеркально для Rtl
            val size = a as Int
            val direction = b as LayoutDirection
            // For Ltr the result is (1 + -1) * size/2 = 0. Any other direction gives -1f * -1 = 1,
            // so (1 + 1) * size/2 = size. For size 7 that is 0 or 7.
            Math.round((1 + (if (direction != LayoutDirection.Ltr) -1f * -1 else -1f)) * (size / 2f))
        }
        else -> { val s = a as Scope; val p = b as ParametersHolder
            ProfileInteractor(s.get(), s.get(), s.get(), s.get()) }
    }
}
