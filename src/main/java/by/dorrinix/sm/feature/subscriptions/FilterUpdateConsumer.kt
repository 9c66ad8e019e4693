/*
 * Turns the results of one filter request into screen updates on the SubscriptionsPresenter. Mode
 * 0 handles the notifications switch: it shows the progress on the start marker, rolls the switch
 * back on an error and puts the returned filter into the presenter's list on success. Any other
 * mode removes the filter on success, from the view and from taskFilters, and then lets
 * loadSubscriptions redraw. Both paths edit the presenter's shared lists in place and redraw
 * through its viewState.
 */
package by.dorrinix.sm.feature.subscriptions

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter
import callbacks.ValueConsumer

class FilterUpdateConsumer(
    private val presenter: SubscriptionsPresenter,
    private val filter: TaskFilter,
    private val mode: Int
) : ValueConsumer<NetworkResult<TaskFilter>> {

    override fun accept(networkResult: NetworkResult<TaskFilter>) {
        when (mode) {
            0 -> {
                when {
                    // NetworkException is the first item the request emits (startWithItem in
                    // switchNotifications), so here it marks the start and turns the progress on.
                    networkResult is NetworkException -> {
                        presenter.viewState.setToolbarProgressVisible(true)
                    }
                    networkResult is ErrorResult -> {
                        // updateFilter writes a copy of this filter with notificationsEnabled
                        // flipped into the list and redraws: a filter sent with true is stored
                        // with false.
                        presenter.updateFilter(taskFilter = filter)
                        val error = networkResult.error
                        presenter.viewState.setToolbarProgressVisible(false)
                        presenter.viewState.showError(error)
                    }
                    networkResult is NetworkSuccess -> {
                        val result = networkResult.body
                        presenter.viewState.setToolbarProgressVisible(false)
                        // The server's filter replaces the entry with the same id; if the list no
                        // longer holds that id, nothing is redrawn.
                        val index = with(presenter) {
                            taskFilters.indexOfFirst { it.id == result.id }
                        }
                        if (index != -1) {
                            with(presenter) {
                                taskFilters[index] = result
                                viewState.showFilters(
                                    taskFilters,
                                    regions,
                                    categories,
                                    countersProvider.counters?.executor?.offers
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                // This mode has no NetworkException branch, so a start marker leaves the progress
                // as it is.
                when {
                    networkResult is ErrorResult -> {
                        with(presenter) {
                            val error = networkResult.error
                            viewState.setToolbarProgressVisible(false)
                            viewState.showError(error)
                        }
                    }
                    networkResult is NetworkSuccess -> {
                        with(presenter) {
                            filterCache.poll()
                            viewState.removeFilter(filter)
                            viewState.setToolbarProgressVisible(false)
                            val index = with(presenter) {
                                taskFilters.indexOfFirst {
                                    it.id == filter.id
                                }
                            }
                            // loadSubscriptions runs only when the id was found; if that removal
                            // empties the list, it shows the placeholder and checks the tutorial
                            // flag.
                            if (index != -1) {
                                with(presenter) {
                                    taskFilters.removeAt(index)
                                    loadSubscriptions()
                                }
                            }
                            // The info message shows on every success, even when the id was not in
                            // taskFilters.
                            viewState.showInfoMessage()
                        }
                    }
                }
            }
        }
    }
}
