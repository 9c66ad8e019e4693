/*
 * Handles one stream's emissions for RespondSectionPresenter and picks the branch by the flag
 * given to the constructor. In the presenter shown, flag 1 handles the buy-responds check and flag
 * 2 handles counters update events; flag 0 takes a raw counters network result. Each branch turns
 * what it gets into RespondView calls on the presenter's view state. The cast in accept must match
 * the flag, or it throws ClassCastException.
 */
package by.dorrinix.sm.feature.respond

import by.dorrinix.sm.core.backend.entity.services.profile.ExecutorStatus
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkLoading as LoadingResult
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.counters.Counters
import qb.ResultConsumer
import app.events.UpdateCountersEvent
import logging.Logger

class RespondSectionResultHandler(
    private val presenter: RespondSectionPresenter,
    private val flag: Int
) : ResultConsumer {

    // 0: counters load result, 1: buy responds result, otherwise: counters update event
    override fun accept(any: Any) {
        when (flag) {
            0 -> handleResult3(any as NetworkResult<*>)
            1 -> handleResult1(any as NetworkResult<*>)
            else -> handleResult2(any as UpdateCountersEvent)
        }
    }

    /**
     * An error shows a snackbar, and a success renders the counters. Any other result, such as
     * loading, changes nothing.
     */
    private fun handleResult3(counters: NetworkResult<*>) {
        if (counters is ErrorResult<*>) {
            presenter.viewState.showSnackError(counters.error)
        } else if (counters is NetworkSuccess<*>) {
            val proposalCounters = (counters.body as Counters).executor?.proposals
            val profileHolder = presenter.profileHolder
            val profile = profileHolder.getProfile()
            // Worked example: a profile with executor data whose status is not ACTIVE gives true,
            // and a profile with no executor, or no profile at all, gives false. This is the same
            // rule updateView uses.
            var approveRequired = false
            if (profile != null && profile.executor != null) {
                val current = profileHolder.getProfile()
                if (current != null && current.executor?.status != ExecutorStatus.ACTIVE) {
                    approveRequired = true
                }
            }
            presenter.viewState.updateCounters(proposalCounters, approveRequired)
        }
    }

    private fun handleResult1(result: NetworkResult<*>) {
        // Both the error branch and the success branch hide the progress before acting, so it
        // never stays visible after the check finishes.
        when (result) {
            is LoadingResult<*> -> presenter.viewState.showToolbarProgress(true)
            is ErrorResult<*> -> {
                val error = result.error
                Logger.tree.e(error)
                presenter.viewState.showToolbarProgress(false)
                presenter.viewState.showSnackError(error)
            }
            is NetworkSuccess<*> -> {
                presenter.viewState.showToolbarProgress(false)
                presenter.viewState.openBuyRespondsScreen()
            }
        }
    }

    private fun handleResult2(updateCountersEvent: UpdateCountersEvent) {
        // Passing false re-renders without calling loadCounters, so an update event does not start
        // another poll that would send yet another event.
        presenter.updateView(false)
    }
}
