/*
 * Implements one two-argument function whose integer kind, fixed at construction, picks one of
 * several unrelated jobs. Kinds 0–14 and 25 build objects from a dependency scope. Kinds 15–19 and
 * 24 turn a UI or navigation state into values that can be saved. Kinds 20–23 forward
 * intrinsic-size queries, and kind 26, every kind above 28 and every negative kind run as small
 * composable bodies. Every branch casts p1 and p2 to the types it expects, so a caller must pair
 * each kind with matching arguments or the cast throws ClassCastException.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package by.dorrinix.injection

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.H0_2 as TextFieldScrollerPosition
import androidx.compose.material3.I1_2
import androidx.compose.material3.J1_2
import androidx.compose.material3.i0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.r_2 as ComposerImpl
import androidx.compose.ui.layout.T_2
import app.certificate.AuthLoader
import app.certificate.AuthStateFlow
import bundles.BundleUtils
import by.dorrinix.authentication.AuthManager as AndroidAuthStore
import by.dorrinix.authentication.AuthConfig
import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.core.backend.BackendErrorMapper2 as BackendConfig
import by.dorrinix.authentication.core.fcm.FcmTokenSender as FcmTokenManager
import by.dorrinix.authentication.core.interactor.AccountInteractor
import by.dorrinix.authentication.core.interactor.ProfileInteractor as CredentialsInteractor
import by.dorrinix.authentication.core.interactor.LogoutInteractor
import by.dorrinix.authentication.core.interactor.SessionStoreInteractor
import by.dorrinix.authentication.core.interactor.PhoneAuthInteractor as VerificationInteractor
import by.dorrinix.sm.core.analytics.AnalyticsTracker2 as AnalyticsTracker
import by.dorrinix.sm.core.interactor.ComplaintInteractor as OfferInteractor
import by.dorrinix.sm.core.interactor.ProfileInfoInteractor
import by.dorrinix.sm.core.interactor.ReviewsInteractor
import by.dorrinix.sm.feature.task_close.DispatchingAdapter
import by.dorrinix.sm.core.interactor.TaskUpdateInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor as UserInteractor
import by.dorrinix.sm.core.model.ConnectivityObserver as AppConfig
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.TaskFormModel
import by.dorrinix.sm.feature.offer_task.OfferTaskPresenter
import by.dorrinix.sm.feature.profile.ProfilePresenter
import by.dorrinix.sm.feature.profile.customer.ProfileCustomerPresenter
import by.dorrinix.sm.feature.profile.reviews.customer.CustomerReviewsPresenter
import callbacks.AuthCallbacks as Clock
import com.google.android.gms.internal.measurement.a2_2
import containers.MapUtils
import dispatchers.DispatcherHolder
import functional.BinaryFunction
import lists.ListUtils
import navigation.DestinationNavigator
import navigation.NavigationController
import org.slf4j.helpers.f_2
import app.review.ReviewPreferences
import app.state.CountersHolder
import app.state.ProfileStore
import schedulers.SchedulerProvider
import scopes.ScopeSupport
import settings.SettingsStore as Ticker
import writers.BundleWriter

/**
 * Each instance serves one kind for its whole life, since kind is a val read on every call; kinds
 * 0 through 28 have their own branches and every other value falls to the last branch.
 */
class BindingFactory(val kind: Int) : BinaryFunction {
    /**
     * Each branch returns directly, so what p1 and p2 mean, and what comes back, depends only on
     * kind.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Factory branches receive the scope as p1 and a parameter holder as p2; the holder is
            // cast but never read, so only the scope supplies dependencies. The backend takes its
            // network client from the global auth config, the shared dispatcher holder and a
            // BackendConfig from the scope.
            0 -> {
                val scope = p1 as di.Scope
                val params = p2 as org.koin.core.parameter.ParametersHolder
                return AuthBackend(
                    AuthConfig.requireConfig().networkClient, DispatcherHolder.shared, scope.get(
                        BackendConfig::class,
                        null,
                        null
                    )
                )
            }
            1 -> {
                val scope = p1 as di.Scope
                val params = p2 as org.koin.core.parameter.ParametersHolder
                return AndroidAuthStore(scope.get(Context::class, null, null))
            }
            // The scope goes to ScopeSupport.resolve before the Clock is built; the result of that
            // call is discarded and the Clock gets no arguments.
            2 -> {
                val scope = p1 as di.Scope
                val params = p2 as org.koin.core.parameter.ParametersHolder
                ScopeSupport.resolve(scope)
                return Clock()
            }
            3 -> {
                val scope = p1 as di.Scope
                val params = p2 as org.koin.core.parameter.ParametersHolder
                // The clock is resolved but not passed on.
                scope.get<Clock>(Clock::class, null, null)
                return Ticker()
            }
            4 -> {
                val scope = p1 as di.Scope
                val params = p2 as org.koin.core.parameter.ParametersHolder
                scope.get<Clock>(Clock::class, null, null)
                return AuthStateFlow()
            }
            5 -> {
                val scope = p1 as di.Scope
                val params = p2 as org.koin.core.parameter.ParametersHolder
                // The loader's Facebook callback is the merged adapter's no-argument form, which hands
                // the login's answer to the loader.
                return AuthLoader(DispatchingAdapter()).also { it.callback.target = it }
            }
            // The token manager is built from four scope lookups: the Context, the auth backend,
            // the Android auth store and the review preferences.
            6 -> {
                val scope = p1 as di.Scope
                val params = p2 as org.koin.core.parameter.ParametersHolder
                return FcmTokenManager(
                    scope.get(Context::class, null, null),
                    scope.get(AuthBackend::class, null, null),
                    scope.get(AndroidAuthStore::class, null, null),
                    scope.get(ReviewPreferences::class, null, null)
                )
            }
            // Kinds 7 to 11 each wrap a single AuthBackend from the scope; whether they share one
            // instance depends on how the scope defines AuthBackend.
            7 -> {
                val scope = p1 as di.Scope
                val params = p2 as org.koin.core.parameter.ParametersHolder
                return SessionStoreInteractor(scope.get(AuthBackend::class, null, null))
            }
            8 -> {
                val scope = p1 as di.Scope
                val params = p2 as org.koin.core.parameter.ParametersHolder
                return LogoutInteractor(scope.get(AuthBackend::class, null, null))
            }
            9 -> {
                val scope = p1 as di.Scope
                val params = p2 as org.koin.core.parameter.ParametersHolder
                return AccountInteractor(scope.get(AuthBackend::class, null, null))
            }
            10 -> {
                val scope = p1 as di.Scope
                val params = p2 as org.koin.core.parameter.ParametersHolder
                return VerificationInteractor(scope.get(AuthBackend::class, null, null))
            }
            11 -> {
                val scope = p1 as di.Scope
                val params = p2 as org.koin.core.parameter.ParametersHolder
                return CredentialsInteractor(scope.get(AuthBackend::class, null, null))
            }
            // The offer-task presenter draws seven collaborators from the scope, passed in this
            // fixed order: two interactors, schedulers, the connectivity observer, the user
            // interactor, analytics and the task form model.
            12 -> {
                val scope = p1 as di.Scope
                val params = p2 as org.koin.core.parameter.ParametersHolder
                return OfferTaskPresenter(
                    scope.get(OfferInteractor::class, null, null),
                    scope.get(TaskUpdateInteractor::class, null, null),
                    scope.get(SchedulerProvider::class, null, null),
                    scope.get(AppConfig::class, null, null),
                    scope.get(UserInteractor::class, null, null),
                    scope.get(AnalyticsTracker::class, null, null),
                    scope.get(TaskFormModel::class, null, null)
                )
            }
            // The profile presenter receives the session store, both profile interactors,
            // schedulers, the connectivity observer, counters and the profile store, all from the
            // scope.
            13 -> {
                val scope = p1 as di.Scope
                val params = p2 as org.koin.core.parameter.ParametersHolder
                return ProfilePresenter(
                    scope.get(AuthSessionStore::class, null, null),
                    scope.get(UserInteractor::class, null, null),
                    scope.get(ProfileInfoInteractor::class, null, null),
                    scope.get(SchedulerProvider::class, null, null),
                    scope.get(AppConfig::class, null, null),
                    scope.get(CountersHolder::class, null, null),
                    scope.get(ProfileStore::class, null, null)
                )
            }
            // The customer profile presenter needs only the two profile interactors, schedulers
            // and the connectivity observer.
            14 -> {
                val scope = p1 as di.Scope
                val params = p2 as org.koin.core.parameter.ParametersHolder
                return ProfileCustomerPresenter(
                    scope.get(ProfileInfoInteractor::class, null, null),
                    scope.get(UserInteractor::class, null, null),
                    scope.get(SchedulerProvider::class, null, null),
                    scope.get(AppConfig::class, null, null)
                )
            }
            // Saver branches ignore p1 and read the state object from p2; a scroll state is saved
            // as its current Int position alone.
            15 -> return (p2 as ScrollState).value
            16 -> {
                val listState = p2 as LazyListState
                // The value is saved as a two-item list: the first visible item's index, then its
                // scroll offset.
                return ListUtils.listOfValues(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
            }
            17 -> {
                val map = (p2 as androidx.compose.runtime.saveable.SaveableStateRegistry).performSave()
                // An empty map is saved as nothing.
                return if (!map.isEmpty()) map else null
            }
            18 -> {
                val position = p2 as TextFieldScrollerPosition
                // The two items are the value from position.a.h(), then a Boolean that is true
                // only when f's value, cast to Orientation, is Vertical.
                return ListUtils.listOfValues(position.a.h(), (position.f.value as Orientation) == Orientation.Vertical)
            }
            // The current value is carried over by constant name, so J1_2 must declare every name
            // that I1_2's values can have.
            19 -> return J1_2.valueOf((p2 as I1_2).currentValue.name)
            // Kinds 20 to 23 ask T_2 for one of its four intrinsic sizes, with p2 as the Int argument.
            20 -> return (p1 as T_2).minIntrinsicWidth(p2 as Int)
            21 -> return (p1 as T_2).maxIntrinsicWidth(p2 as Int)
            22 -> return (p1 as T_2).minIntrinsicHeight(p2 as Int)
            23 -> return (p1 as T_2).maxIntrinsicHeight(p2 as Int)
            24 -> {
                // Writes the navigation state into a bundle; null when there is nothing to save.
                val controller = p2 as NavigationController
                // The three collections are read from the controller's inner implementation up
                // front; each later section runs only when its collection is non-empty.
                val impl = controller.impl
                val backStackStates = impl.backStackStates
                val backQueue = impl.backQueue
                val backStackMap = impl.backStackMap
                val navigatorNames = ArrayList<String>()
                val navigatorState = BundleUtils.createBundle()
                // No navigator adds saved state, so the names list stays empty.
                for (entry in MapUtils.copy(impl.navigatorProvider.navigators).entries) {
                    val name = entry.key as String
                    entry.value as DestinationNavigator
                }
                // The result bundle is created lazily by whichever section first has data, so it
                // stays null when every collection is empty and no deep link was handled.
                var savedState: Bundle? = null
                if (!navigatorNames.isEmpty()) {
                    savedState = BundleUtils.createBundle()
                    BundleWriter.putStringList("android-support-nav:controller:navigatorState:names", navigatorNames, navigatorState)
                    BundleWriter.putBundle(savedState, "android-support-nav:controller:navigatorState", navigatorState)
                }
                if (!backQueue.isEmpty()) {
                    if (savedState == null) {
                        savedState = BundleUtils.createBundle()
                    }
                    val backStack = ArrayList<Bundle>()
                    // Each back-queue entry becomes a bundle holding its id, its destination's id,
                    // its arguments and a freshly saved state bundle, kept in queue order.
                    for (entry in backQueue) {
                        val destinationId = entry.destination.details.id
                        val id = entry.id
                        val entryState = entry.state
                        var args = entryState.arguments()
                        val entrySavedState = BundleUtils.createBundle()
                        // The entry's saved-state controller writes into a new bundle here, so the
                        // snapshot reflects the entry at the moment of saving.
                        entryState.savedStateController.saveState(entrySavedState)
                        val entryBundle = BundleUtils.createBundle()
                        BundleWriter.putString(entryBundle, "nav-entry-state:id", id)
                        entryBundle.putInt("nav-entry-state:destination-id", destinationId)
                        // Missing arguments are replaced by an empty bundle, so a reader always
                        // finds a bundle under the args key.
                        if (args == null) {
                            args = BundleUtils.createBundle()
                        }
                        BundleWriter.putBundle(entryBundle, "nav-entry-state:args", args)
                        BundleWriter.putBundle(entryBundle, "nav-entry-state:saved-state", entrySavedState)
                        backStack.add(entryBundle)
                    }
                    savedState.putParcelableArrayList("android-support-nav:controller:backStack", backStack)
                }
                if (!backStackMap.isEmpty()) {
                    if (savedState == null) {
                        savedState = BundleUtils.createBundle()
                    }
                    // The map is split into two parallel lists, one slot per entry; for example,
                    // entries {5 to "x", 7 to null} become destIds [5, 7] and ids ["x", ""],
                    // matched by position.
                    val destIds = IntArray(backStackMap.size)
                    val ids = ArrayList<String>()
                    var index = 0
                    for (entry in backStackMap.entries) {
                        // Keys are read as any Number and narrowed with toInt.
                        val destId = (entry.key as Number).toInt()
                        var value = entry.value as String?
                        val next = index + 1
                        destIds[index] = destId
                        // A null id is replaced so ids keeps one string per destination id and
                        // stays aligned with destIds.
                        if (value == null) {
                            value = ""
                        }
                        ids.add(value)
                        index = next
                    }
                    savedState.putIntArray("android-support-nav:controller:backStackDestIds", destIds)
                    BundleWriter.putStringList("android-support-nav:controller:backStackIds", ids, savedState)
                }
                if (!backStackStates.isEmpty()) {
                    if (savedState == null) {
                        savedState = BundleUtils.createBundle()
                    }
                    val ids = ArrayList<String>()
                    // Each saved stack's state list goes under a key made from the prefix plus the
                    // stack id, and the ids themselves are collected so a reader can rebuild those
                    // keys.
                    for (entry in backStackStates.entries) {
                        val id = entry.key as String
                        val states = entry.value
                        ids.add(id)
                        val stateBundles = ArrayList<Bundle>()
                        for (state in states) {
                            val data = state.data
                            val stateBundle = BundleUtils.createBundle()
                            BundleWriter.putString(stateBundle, "nav-entry-state:id", data.b as String)
                            stateBundle.putInt("nav-entry-state:destination-id", data.a)
                            var args = data.c as Bundle?
                            if (args == null) {
                                args = BundleUtils.createBundle()
                            }
                            BundleWriter.putBundle(stateBundle, "nav-entry-state:args", args)
                            // Unlike args, the saved-state bundle has no null fallback: the cast
                            // accepts only a non-null Bundle.
                            BundleWriter.putBundle(stateBundle, "nav-entry-state:saved-state", data.d as Bundle)
                            stateBundles.add(stateBundle)
                        }
                        val key = "android-support-nav:controller:backStackStates:" + id
                        savedState.putParcelableArrayList(key, stateBundles)
                    }
                    // The id list is written after the loop, so it names exactly the stacks whose
                    // lists were just stored.
                    BundleWriter.putStringList("android-support-nav:controller:backStackStates", ids, savedState)
                }
                // The flag is written only when it is true, so a reader that finds no key should
                // treat it as false.
                if (controller.deepLinkHandled) {
                    if (savedState == null) {
                        savedState = BundleUtils.createBundle()
                    }
                    savedState.putBoolean("android-support-nav:controller:deepLinkHandled", controller.deepLinkHandled)
                }
                return savedState
            }
            // Same resolution pattern as kinds 13 and 14, with a reviews interactor added as the
            // third argument.
            25 -> {
                val scope = p1 as di.Scope
                val params = p2 as org.koin.core.parameter.ParametersHolder
                return CustomerReviewsPresenter(
                    scope.get(ProfileInfoInteractor::class, null, null),
                    scope.get(UserInteractor::class, null, null),
                    scope.get(ReviewsInteractor::class, null, null),
                    scope.get(SchedulerProvider::class, null, null),
                    scope.get(AppConfig::class, null, null)
                )
            }
            26 -> {
                // Composable with an empty body: only the skip bookkeeping runs.
                val composer = p1 as Composer
                val intValue = p2 as Int
                // Composable branches receive the Composer as p1 and an Int as p2; changed is
                // false only when the low two bits equal 2, so p2 = 2 or 6 gives false, while 0,
                // 1, 3 and 5 give true.
                val changed = (intValue and 3) != 2
                val composerImpl = composer as ComposerImpl
                // The low bit of p2 and changed go to the composer's N; when N returns false, only
                // Q is called.
                if (!composerImpl.N(intValue and 1, changed)) {
                    composerImpl.Q()
                }
                return Unit
            }
            27 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed = (intValue and 3) != 2
                val composerImpl = composer as ComposerImpl
                // When N returns true, this branch calls i0_2.b with the value from a2_2.n(),
                // three default-looking arguments, the composer and the fixed Ints 48 and 12;
                // otherwise it calls only Q.
                if (composerImpl.N(intValue and 1, changed)) {
                    i0_2.b(a2_2.n(), null, null, 0L, composerImpl, 48, 12)
                } else {
                    composerImpl.Q()
                }
                return Unit
            }
            // Same shape as kind 27, except the first argument passed to i0_2.b comes from
            // f_2.i().
            28 -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed = (intValue and 3) != 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.N(intValue and 1, changed)) {
                    i0_2.b(f_2.i(), null, null, 0L, composerImpl, 48, 12)
                } else {
                    composerImpl.Q()
                }
                return Unit
            }
            else -> {
                // Any kind outside 0–28 lands here and behaves like kind 26, so p1 and p2 must
                // then be a Composer and an Int.
                val composer = p1 as Composer
                val intValue = p2 as Int
                val changed = (intValue and 3) != 2
                val composerImpl = composer as ComposerImpl
                if (!composerImpl.N(intValue and 1, changed)) {
                    composerImpl.Q()
                }
                return Unit
            }
        }
    }
}
