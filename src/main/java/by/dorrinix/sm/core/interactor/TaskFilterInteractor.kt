package by.dorrinix.sm.core.interactor

import app.repository.ProfileRepository
import app.filter.DefaultCallback
import app.util.AppUtils
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.sm.core.model.AuthSessionStore

class TaskFilterInteractor (
    private val settings: ProfileRepository,
    private val authRepository: BackendErrorMapper2,
    private val state: AuthSessionStore
    ) {

    /**
     * Each state event reloads with the same filter, page and pageSize. flatMap is unbounded, so
     * overlapping loads all run, and their pages may interleave.
     */
    fun loadTasksByFilter(
        filter: DefaultCallback,
        page: Int,
        pageSize: Int
    ) = AppUtils.mapObservableErrors(
        state.events
            .flatMap({
                settings.loadTasks(filter, page, pageSize)
            }, Int.MAX_VALUE),
        authRepository
    )

}
