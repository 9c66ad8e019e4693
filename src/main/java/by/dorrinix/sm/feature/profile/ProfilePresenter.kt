/*
 * Loads and holds the profile shown on the profile screen and decides whether the user may open an
 * offer task. On first attach it subscribes to connectivity, loads the profile, then subscribes to
 * the event bus. Each stream goes into a ProfileEventConsumer that writes back into profile and
 * needsRetry. loadProfile uses useUserId, userId and the cached profile to choose between the
 * user's own profile and another user's. Every subscription is disposed along with the presenter.
 */
package by.dorrinix.sm.feature.profile

import androidx.compose.ui.layout.C_2

import by.dorrinix.core.exception.UserBannedException
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.profile.ProfileStatus
import by.dorrinix.sm.core.exception.backend.ExecutorBannedException
import by.dorrinix.sm.core.interactor.ProfileInfoInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.ui.base.presenter.BurgerCounterPresenter

import app.state.ProfileStore
import app.state.CountersHolder
import schedulers.SchedulerProvider
import bus.EventBus

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import moxy.InjectViewState
import reactive.EventStream

@InjectViewState
class ProfilePresenter(
    val userSession: AuthSessionStore,
    val profileRepository: ProfileInteractor,
    val executorProfileInteractor: ProfileInfoInteractor,
    val schedulers: SchedulerProvider,
    val profileSource: ConnectivityObserver,
    countersHolder: CountersHolder,
    val profileCache: ProfileStore
) : BurgerCounterPresenter<ProfileView>(countersHolder, schedulers) {

    /**
     * Set by the load consumer on success and read by checkAccess.
     */
    var profile: Profile? = null

    /**
     * Stays -1 until a caller sets it, and is read only when useUserId is true.
     */
    var userId: Long = -1L

    var useUserId: Boolean = false

    /**
     * Set after a failed load so the connectivity subscription reloads once the network returns.
     */
    var needsRetry: Boolean = false

    fun loadProfile() {

        viewState.showContent()
        C_2.y(
            schedulers,
            EventStream.wrap(when (useUserId) {
                true -> profileCache.getProfile()?.run {
                    when (userId == id) {
                        true -> ProfileInteractor.getProfile(profileRepository)
                            .map(ProfileIntentMapper.profileResultMapper)
                            .onErrorReturn(ProfileIntentMapper.errorResultMapper)
                            .startWith(Observable.fromCallable(ProfileNetworkRequest.PROFILE_REQUEST_SECOND))
                        false ->
                            executorProfileInteractor.loadProfileInfo(userId)
                                .map(ProfileIntentMapper.profileMapper)
                                .onErrorReturn(ProfileIntentMapper.errorMapper)
                                .startWith(Observable.fromCallable(ProfileNetworkRequest.PROFILE_REQUEST_FIRST))
                    }
                } ?: executorProfileInteractor.loadProfileInfo(userId)
                    .map(ProfileIntentMapper.profileMapper)
                    .onErrorReturn(ProfileIntentMapper.errorMapper)
                    .startWith(Observable.fromCallable(ProfileNetworkRequest.PROFILE_REQUEST_FIRST))
                false -> ProfileInteractor.getProfile(profileRepository)
                    .map(ProfileIntentMapper.profileResultMapper)
                    .onErrorReturn(ProfileIntentMapper.errorResultMapper)
                    .startWith(Observable.fromCallable(ProfileNetworkRequest.PROFILE_REQUEST_SECOND))
            })
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProfileEventConsumer(this, 0))
            .addToDestroyDisposable()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Connectivity is subscribed before the first load, so a reconnect after that load fails
        // can retry it.
        profileSource.observeConnectivity()
            .subscribeOn(schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProfileEventConsumer(this, 2))
            .addToDestroyDisposable()
        loadProfile()
        // Bus events switch between the customer and executor review pages.
        EventBus.events
            .subscribe(ProfileEventConsumer(this, 1))
            .addToDestroyDisposable()
    }

    override fun detachView(view: ProfileView) {
        super.detachView(view)
    }

    /**
     * Checks run in order and the first match wins. Unauthorized users see login, and a missing or
     * inactive loaded profile gives an executor-banned snack. A cached profile whose status is not
     * ACTIVE gives a user-banned snack, and only then does the offer task open.
     */
    fun checkAccess() {
        when {
            !userSession.isAuthorized -> viewState.showLogin()
            profile?.isActive() != true -> {
                viewState.showSnackError(ExecutorBannedException())
            }
            profileCache.getProfile()
                ?.takeIf { (it.statusInfo?.profile?.status ?: ProfileStatus.ACTIVE) != ProfileStatus.ACTIVE } != null -> {
                viewState.showSnackError(UserBannedException(null))
            }
            else -> viewState.openOfferTask()
        }
    }
}
