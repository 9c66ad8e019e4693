/*
 * Loads a customer profile for CustomerProfileView and reloads it quietly on connectivity updates.
 * onFirstViewAttach subscribes to connectivity and starts the first visible load. loadProfile
 * picks one of two interactor streams by useUserIdLookup, maps each result to profile data or an
 * error, and routes it to the view state. Both subscriptions are kept through addDisposable.
 */
package by.dorrinix.sm.feature.profile.customer

import androidx.compose.ui.layout.C_2
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.interactor.ProfileInfoInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import customerprofile.ProfileData
import moxy.InjectViewState
import rx.UiSchedulers
import schedulers.SchedulerProvider
import stream.EventStream

@InjectViewState
class ProfileCustomerPresenter(
    private val customerInteractor: ProfileInfoInteractor,
    private val profileInteractor: ProfileInteractor,
    private val persistence: SchedulerProvider,
    private val profileModel: ConnectivityObserver
) : BaseMvpPresenter<CustomerProfileView>() {
    /**
     * Read only when useUserIdLookup is true; it stays -1 until a caller sets it.
     */
    var profileId: Long = -1
    /**
     * Holds whether the previous connectivity emission was connected. Trace: a first true sets it;
     * a second true triggers a silent reload; false clears it, and the next true only sets it
     * again.
     */
    private var loaded = false
    var useUserIdLookup = false


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        profileModel.observeConnectivity()
            .map { it.isConnected }
            .subscribeOn(persistence.ioScheduler())
            .observeOn(UiSchedulers.main())
            .subscribe { connected ->
                if (loaded && connected) {
                    // The background reload runs silently.
                    loadProfile(silent = true)
                    return@subscribe
                }

                loaded = connected
            }
            .let(::addDisposable)

        loadProfile(silent = false)
    }

    fun loadProfile(silent: Boolean) {
        // Silent loads leave the current view in place and, further down, also swallow errors.
        if (!silent) viewState.showContent()
        C_2.y(
            persistence,
            EventStream.wrap(if (useUserIdLookup) {
                customerInteractor.loadProfileInfo(profileId)
                    .map(ProfileMapFunction.MAP_PROFILE)
                    .onErrorReturn(ProfileMapFunction.MAP_ERROR)
                    .startWith(EventStream.just(CustomerProfileNetworkRequest.PROFILE_REQUEST_FIRST))
            } else {
                // Without the id lookup, the profile is observed from ProfileInteractor instead,
                // using the retry variants of the mappers.
                profileInteractor.observeProfile()
                    .map(ProfileMapFunction.MAP_PROFILE_RETRY)
                    .onErrorReturn(ProfileMapFunction.MAP_ERROR_RETRY)
                    .startWith(EventStream.just(CustomerProfileNetworkRequest.PROFILE_REQUEST_SECOND))
            })
        )
            .observeOn(UiSchedulers.main())
            .subscribe { state ->
                when (state) {
                    is ProfileData -> viewState.showProfile(state)
                    // The mappers hand over the loaded profile as a NetworkSuccess and a failure as an ErrorResult.
                    is NetworkSuccess<*> -> viewState.showProfile(ProfileData(state.body as Profile, useUserIdLookup))
                    is ErrorResult<*> -> if (!silent) viewState.showError(state.error)
                    is Throwable -> if (!silent) {
                        viewState.showError(state)
                    }
                }
            }
            .let(::addDisposable)
    }
}
