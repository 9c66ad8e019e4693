/*
 * Turns load results and connectivity events into changes to the presenter's failed flag, region
 * list and view. Loading and success clear the flag, and an error sets it. So a connected event
 * starts a new load only after the last attempt failed.
 */
package by.dorrinix.sm.feature.create_filter.region

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkLoading
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.region.Region
import connectivity.ConnectivityEvent

/**
 * Handles the events of [RegionsPresenter]: 0 - subscription to the load,
 * 1 - load results, any other mode - connectivity events.
 */
class RegionsResultConsumer(
    val presenter: RegionsPresenter,
    val mode: Int
) : qb.c_2<Any> {

    override fun accept(t: Any) {
        when(mode) {
            0 -> {
                presenter.failed = false
            }
            1 -> {
                // A mode-1 consumer must receive NetworkResult values, or this cast throws
                // ClassCastException. Result types other than the three below are ignored.
                val result = t as NetworkResult<*>
                when(result) {
                    is NetworkLoading -> {
                        presenter.failed = false
                        presenter.viewState.showLoading()
                    }
                    is ErrorResult -> {
                        val ex = result.error
                        presenter.failed = true
                        presenter.viewState.showError(ex)
                    }
                    is NetworkSuccess<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        val body_1 = result.body as List<Region>
                        presenter.failed = false
                        // Appends to the presenter's list rather than replacing it, and the view
                        // gets that same list object together with the shared selection.
                        presenter.regionList.addAll(body_1)
                        @Suppress("UNCHECKED_CAST") // SelectionState holds its lists as raw ArrayLists
                        presenter.viewState.setRegions(presenter.regionList, presenter.filterState.selected as List<Region>)
                    }
                }
            }
            else -> {
                val event = t as ConnectivityEvent
                // A disconnected event does nothing. So does a connected one while failed is
                // false, for example after a successful load.
                if (event.connected) {
                    if (presenter.failed) {
                        presenter.loadRegions()
                    }
                }
            }
        }
    }
}
