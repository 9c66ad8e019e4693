/*
 * Handles the results that reach the all-tasks presenter through a ResultConsumer: a type of 0
 * means a next-page load result, and any other type means a connectivity event. Page results
 * append tasks to the presenter's list and to the view, or set the presenter's loadMoreFailed flag
 * and show a footer error. Connectivity events that report a connection call back into the
 * presenter to start a first-page or next-page load again.
 */
package by.dorrinix.sm.feature.all_tasks

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals
import connectivity.ConnectivityState as RefreshEvent
import qb.ResultConsumer

class AllTasksConsumer(
    private val presenter: AllTasksPresenter,
    private val type: Int
) : ResultConsumer {

    /**
     * The argument is cast with no check, so a value of the wrong kind for this instance's type
     * throws ClassCastException.
     */
    override fun accept(it: Any) {
        when (type) {
            // Results of loading the next page
            0 -> {
                when (val response = it as NetworkResult<*>) {
                    is NetworkException2<*> -> {
                        presenter.loadMoreFailed = false
                        presenter.viewState.hideFooter2()
                    }
                    is NetworkSuccess<*> -> {
                        val body = response.body as TasksWithProposals
                        val tasks = body.tasks
                        val page = body.page

                        // A null page keeps the presenter's previous page, so canLoadMore and the
                        // next page number still work from the last known page.
                        if (page != null) {
                            presenter.page = page
                        }

                        presenter.tasks.addAll(tasks)

                        presenter.loadMoreFailed = false
                        presenter.viewState.hideFooter2()
                        presenter.viewState.appendTasks2(tasks.toList())
                    }
                    is ErrorResult<*> -> {
                        val error = response.error
                        // While this flag is true, canLoadMore returns false; it is cleared by
                        // loadNextPage, for example on the retry below.
                        presenter.loadMoreFailed = true
                        presenter.viewState.showFooterError(error)
                    }
                    else -> Unit
                }
            }
            // Retries a failed load when the event is active
            else -> {
                val value = it as RefreshEvent
                if (!value.isConnected) {
                    return
                }
                val loading = presenter.isLoading
                // A running load is restarted as a refresh; a failed next-page load is tried
                // again. If neither is true, a reconnect does nothing.
                if (loading || presenter.loadMoreFailed) {
                    if (loading) {
                        presenter.loadTasks(false, loading)
                    } else {
                        presenter.loadNextPage()
                    }
                }
            }
        }
    }
}
