/*
 * Fetches a page of filtered tasks once per session event, sending the access token only when the
 * session is authorized.
 */
package by.dorrinix.sm.core.interactor

import app.repository.ProfileRepository
import app.filter.DefaultCallback
import app.util.AppUtils
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals
import by.dorrinix.sm.core.model.AuthSessionStore
import io.reactivex.rxjava3.core.Observable

class TaskFilterInteractor (
    private val settings: ProfileRepository,
    private val authRepository: BackendErrorMapper2,
    private val state: AuthSessionStore
    ) {

    /**
     * flatMap with Int.MAX_VALUE keeps earlier fetches running, so a page for an older event can
     * arrive after a newer one. The chain is wrapped by AppUtils.mapObservableErrors with
     * authRepository.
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

    /**
     * One page of the tasks [filter] picks (its sections, regions, statuses and order), with the session's access
     * token when someone is signed in and with no Authorization header otherwise.
     */
    private fun ProfileRepository.loadTasks(filter: DefaultCallback, page: Int, pageSize: Int): Observable<TasksWithProposals> {
        // Section and region ids are sent as strings, and status names are sent lowercased.
        val request = { header: String? ->
            servicesApi.tasks(
                header,
                filter.sections.map { it.id.toString() },
                filter.regions.map { it.id.toString() },
                filter.statuses.map { it.name.lowercase() },
                filter.sort.key,
                page,
                pageSize
            )
        }
        // isAuthorized is read once, when loadTasks is called. In the authorized case, every
        // accessToken emission makes a new request.
        return if (state.isAuthorized) (state.accessToken as Observable<Any>).flatMapSingle { request("Bearer $it") } else request(null).toObservable()
    }
}
