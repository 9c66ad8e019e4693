package repository

import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.interactor.ProfileInteractor
import io.reactivex.rxjava3.core.Single

/** The signed-in user as the services backend has them (the legacy start screen's load). */
class UserRepository(private val interactor: ProfileInteractor) {

    /** The user's profile; it carries the executor's part and status either way, so [isExecutor] asks nothing more. */
    fun loadUser(@Suppress("UNUSED_PARAMETER") isExecutor: Boolean): Single<Profile> = interactor.observeProfile().firstOrError()
}
