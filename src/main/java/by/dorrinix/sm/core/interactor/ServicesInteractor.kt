package by.dorrinix.sm.core.interactor

import app.scheduling.SchedulerProvider
import app.state.CountersHolder
import app.state.ProfileStore
import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.sm.core.backend.api.ServicesApi
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.SeenTasksStore
import by.dorrinix.sm.core.model.ServicesCache

/**
 * The services backend for the task filter editor (DiskCacheEditor kind 5): the stored profile in [profileManager],
 * the [api] and the [errorHandler] its request errors go through. The other collaborators the service definitions
 * hand in are kept by nobody yet.
 */
class ServicesInteractor(
    @Suppress("UNUSED_PARAMETER") userRepository: AuthSessionStore,
    val api: ServicesApi,
    @Suppress("UNUSED_PARAMETER") seenTasks: SeenTasksStore,
    @Suppress("UNUSED_PARAMETER") cache: ServicesCache,
    @Suppress("UNUSED_PARAMETER") counters: CountersHolder,
    @Suppress("UNUSED_PARAMETER") schedulers: SchedulerProvider,
    val profileManager: ProfileStore,
    val errorHandler: AuthBackend,
)
