/*
 * Loads a profile, the region list and the categories, merges them into one ProfileExecutorData,
 * and moves the view between loading, error and content states. isForeignProfile chooses between
 * loading the profile by profileId and observing the user's own profile. Both fields should be set
 * before the first view attach, because onFirstViewAttach starts the first load. A failed load
 * sets refreshPending, and the next connectivity event that reports a connection retries it.
 * ProfileChangeEvent from the event bus patches the cached data and shows it again.
 */
package by.dorrinix.sm.feature.profile.executor

import bus.EventBus
import io.reactivex.rxjava3.disposables.Disposable
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.backend.entity.services.section.Categories
import by.dorrinix.sm.core.interactor.CategoriesSourceInteractor
import by.dorrinix.sm.core.interactor.ProfileInfoInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.interactor.RegionsInteractor
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import app.events.ProfileChangeEvent
import functions.ErrorHandlers
import lifecycle.LifecycleEvent
import moxy.InjectViewState
import app.profile.ProfileExecutorData
import schedulers.SchedulerProvider
import stream.EventStream
import mainthread.MainSchedulers

@InjectViewState
class ProfileExecutorPresenter(
    private val profileRepository: ProfileInteractor,
    private val executorRepository: ProfileInfoInteractor,
    private val regionRepository: RegionsInteractor,
    private val categoryRepository: CategoriesSourceInteractor,
    private val schedulers: SchedulerProvider,
    private val profileSession: ConnectivityObserver,
    private val userSession: AuthSessionStore
) : BaseMvpPresenter<ProfileView>() {
    var isForeignProfile = false
    var profileId: Long = -1
    private var profileData: ProfileExecutorData? = null
    /**
     * True after an error result and false after a success; only while true does a connectivity
     * event start a reload.
     */
    private var refreshPending = false
    /**
     * The subscription of the current load; it is disposed before a new one starts, so results
     * from an older load cannot reach the view.
     */
    private var load: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        profileSession.observeConnectivity()
            .subscribeOn(schedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe({ event ->
                if (event.isConnected && refreshPending) {
                    // Reloads with isRefresh = false, so the view returns to the loading state
                    // first.
                    loadProfile(false)
                }
            }, ErrorHandlers.onErrorMissing)
            .addDestroyDisposable()

        loadProfile(false)

        EventBus.events
            .subscribe({ event ->
                if (event is ProfileChangeEvent) {
                    // Before the first successful load profileData is null, so the event changes
                    // nothing and nothing is shown.
                    profileData = profileData?.copy(
                        profile = event.profile
                    )
                    // The second argument to showProfile is the session's access token.
                    profileData?.let { viewState.showProfile(it, userSession.authManager.accessToken) }
                }
            }, ErrorHandlers.onErrorMissing)
            .addDisposable(LifecycleEvent.DESTROY)
    }

    fun loadProfile(isRefresh: Boolean) {
        // A swipe refresh passes true so the current content stays visible and no loading state is
        // shown.
        if (!isRefresh) {
            viewState.showState()
        }

        // Each source is wrapped the same way: values become NetworkSuccess, a failure becomes an
        // ErrorResult value rather than an error signal, and a NetworkException2 is emitted first,
        // which the combiner treats as not ready.
        val profileRequest = if (isForeignProfile) executorRepository.loadProfileInfo(profileId)
            .map<NetworkResult<Profile>> { NetworkSuccess(Profile::class.java, it) }
            .onErrorReturn { ErrorResult<Profile>(it as Throwable, Profile::class.java) }
            .startWith(EventStream.fromCallable { NetworkException2<Profile>(Profile::class.java) })
        else profileRepository.observeProfile()
            .map<NetworkResult<Profile>> { NetworkSuccess(Profile::class.java, it) }
            .onErrorReturn { ErrorResult<Profile>(it as Throwable, Profile::class.java) }
            .startWith(EventStream.fromCallable { NetworkException2<Profile>(Profile::class.java) })

        load?.dispose()
        EventStream.combine(
            profileRequest,
            regionRepository.loadRegions()
                .map<NetworkResult<List<*>>> { NetworkSuccess(List::class.java, it) }
                .onErrorReturn { ErrorResult<List<*>>(it as Throwable, List::class.java) }
                .startWith(EventStream.fromCallable { NetworkException2<List<*>>(List::class.java) }),
            categoryRepository.loadCategories()
                .map<NetworkResult<Categories>> { NetworkSuccess(Categories::class.java, it) }
                .onErrorReturn { ErrorResult<Categories>(it as Throwable, Categories::class.java) }
                .startWith(EventStream.fromCallable { NetworkException2<Categories>(Categories::class.java) })
        ) { profile, regions, categories ->
            // Loading wins over errors, errors win over data.
            if (profile is NetworkException2<*> || regions is NetworkException2<*> || categories is NetworkException2<*>) {
                NetworkException2(ProfileExecutorData::class.java)
            } else if (profile is ErrorResult<*>) {
                // Errors are checked in the order profile, regions, categories, so only the first
                // failure in that order is reported.
                ErrorResult(profile.error, ProfileExecutorData::class.java)
            } else if (regions is ErrorResult<*>) {
                ErrorResult(regions.error, ProfileExecutorData::class.java)
            } else if (categories is ErrorResult<*>) {
                ErrorResult(categories.error, ProfileExecutorData::class.java)
            } else {
                NetworkSuccess(
                    ProfileExecutorData::class.java,
                    ProfileExecutorData(
                        profile = (profile as NetworkSuccess<*>).body as Profile,
                        regions = (regions as NetworkSuccess<*>).body as List<Region>,
                        categories = (categories as NetworkSuccess<*>).body as Categories,
                        isForeign = isForeignProfile
                    )
                )
            }
        }
            .subscribeOn(schedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe({ result ->
                when (result) {
                    is NetworkSuccess -> {
                        refreshPending = false
                        profileData = result.body
                        viewState.showProfile(result.body, userSession.authManager.accessToken)
                    }
                    is ErrorResult -> {
                        // Marks the load for retry when connectivity next reports a connection.
                        refreshPending = true
                        viewState.showError(result.error)
                    }
                    else -> if (!isRefresh) viewState.showState()
                }
            }, ErrorHandlers.onErrorMissing)
            .also { load = it }
            .addDestroyDisposable()
    }
}
