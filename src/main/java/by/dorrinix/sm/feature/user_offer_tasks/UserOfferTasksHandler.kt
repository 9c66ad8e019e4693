/*
 * Serves as a reusable RxJava mapper and consumer for the user offer task screen, with the
 * constructor's kind choosing which stream it handles. As a mapper it casts each emission to
 * TasksWithProposals and maps the presenter's seen-task lookup through a SeenTasksMarker built
 * from it. As a consumer, kind 1 reloads tasks after an authorized user change when the presenter
 * asks for a reload, and any other kind sends a NetworkResult to the presenter's view state.
 */
package by.dorrinix.sm.feature.user_offer_tasks

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals
import by.dorrinix.sm.feature.subscription_tasks.SeenTasksMarker
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import state.UserChangeEvent

class UserOfferTasksHandler(val presenter: UserOfferTasksPresenter, val kind: Int) : Function<Any, Any>,
    Consumer<Any?> {

    /**
     * Precondition: t must be a TasksWithProposals, or the cast throws ClassCastException.
     */
    override fun apply(t: Any): Any {
        val proposals = t as TasksWithProposals
        return presenter.seenTasksStore.getSeenTasks().map(SeenTasksMarker(proposals, 1))
    }

    // Kind 1 reacts to UserChangeEvent, any other kind to task loading results.
    override fun accept(o: Any?) {
        when (kind) {
            1 -> {
                val event = o as UserChangeEvent
                if (event.isAuthorized) {
                    if (presenter.needsReload) {
                        presenter.loadTasks()
                    }
                }
            }
            else -> {
                val t = o as NetworkResult<*>
                when {
                    t is NetworkException2 -> {
                        val viewState = presenter.getViewState()
                        viewState.showNetworkError()
                    }
                    t is ErrorResult -> {
                        val viewState = presenter.getViewState()
                        viewState.showError(t.error)
                    }
                    t is NetworkSuccess -> {
                        val body = t.body as TasksWithProposals
                        presenter.currentPage = body.page
                        val tasks = body.tasks
                        // An empty page still updates currentPage but appends nothing and leaves
                        // the view untouched, so showContent is not called for an empty response.
                        if (tasks.isNotEmpty()) {
                            presenter.tasks.addAll(tasks)
                            val viewState = presenter.getViewState()
                            viewState.showTasks(tasks)
                            presenter.getViewState().showContent()
                        }
                    }
                }
            }
        }
    }
}
