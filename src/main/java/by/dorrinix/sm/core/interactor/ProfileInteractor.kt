/*
 * Fetches the signed-in user's profile from the services API and writes each result first to
 * profileSource, then to profileHolder. The Rx path makes a request on each session event, and the
 * coroutine path makes one on each access-token emission. profileOrDefault and loadProfileStream
 * return profileHolder's profile directly when one is set. Only otherwise do they start a network
 * stream, and because that stream fills profileHolder, the next call needs no request.
 */
package by.dorrinix.sm.core.interactor

import app.state.ProfileStore
import app.util.AppUtils
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.core.network.transformMapLatest
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.profile.ProfileStatus
import by.dorrinix.sm.core.backend.entity.services.profile.Rating
import by.dorrinix.sm.core.exception.backend.ProfileNotCreatedException
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.ServicesNewDependencies
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import java.util.Date

class ProfileInteractor(
    private val api: ServicesNewDependencies,
    private val profileSource: AuthSessionStore,
    val profileHolder : ProfileStore,
    private val authRepository: BackendErrorMapper2,

    ) {

    /**
     * Each profileSource.events item starts a token lookup and a profile request with status_info.
     * flatMap with Int.MAX_VALUE keeps all overlapping requests running, so profiles can arrive
     * out of event order. The stream is wrapped by AppUtils.mapObservableErrors with
     * authRepository before the caching steps run.
     */
    fun observeProfile(): Observable<Profile> = AppUtils.mapObservableErrors(
        (profileSource.events as Observable<Any>)
            .flatMap({ (profileSource.accessToken as Observable<Any>).flatMap { token -> api.servicesApi.profile("Bearer $token", "status_info").toObservable() } }, Int.MAX_VALUE),
        authRepository
    )
        .map { profile ->
            profileSource.updateProfile(profile)
            profile
        }
        .doOnNext { profile ->
            profileHolder.updateProfile(profile)
        }

    /**
     * mapLatest cancels a running profileNew request when a newer token arrives. A null token is
     * sent as a null header, not as "Bearer null".
     */
    suspend fun collectProfile(): Flow<Profile> = profileSource.authManager.accessTokenFlow()
        .mapLatest { token -> api.servicesApi.profileNew(token?.let { "Bearer $it" }, "status_info") }
        .transformMapLatest { profile ->
            profileSource.updateProfile(profile)
        }
        .onEach { profile ->
            profileHolder.updateProfile(profile)
        }

    companion object {
        /** The profile for the seen-ids stores: the one held, else loaded. */
        @JvmStatic
        fun getProfile(interactor: ProfileInteractor): Observable<Profile> = interactor.profileOrDefault()

        /** The profile as the backend gives it, again on each session event. */
        @JvmStatic
        fun observeUpdates(interactor: ProfileInteractor): Observable<Profile> = interactor.observeProfile()

        /**
         * When profileHolder has a profile, it is emitted once and the stream completes without a
         * request.
         */
        @JvmStatic
        fun ProfileInteractor.profileOrDefault(): Observable<Profile> {
            val profile = profileHolder.profile
            if (profile != null) {
                if (profile != null) {
                    return Observable.just(
                        profile ?: Profile(
                            0L, null, null, null, "", null, null, null, null, Rating(null, null),
                            ProfileStatus.BANNED, null, 0, Date(), null, null, null, null
                        )
                    )
                }
                return Observable.error(ProfileNotCreatedException())
            }
            // With no held profile, the network stream is returned, and its doOnNext fills
            // profileHolder.
            return observeProfile()
        }

        @JvmStatic
        suspend fun ProfileInteractor.loadProfileStream(): Flow<Profile> {
            val profile = profileHolder.profile
            if (profile != null) {
                if (profile != null) {
                    return flowOf(
                        profile ?: Profile(
                            0L, null, null, null, "", null, null, null, null, Rating(null, null),
                            ProfileStatus.BANNED, null, 0, Date(), null, null, null, null
                        )
                    )
                }
                return flow { throw ProfileNotCreatedException() }
            }
            // With no held profile, the token-driven flow is returned, and its onEach fills
            // profileHolder.
            return collectProfile()
        }
    }
}
