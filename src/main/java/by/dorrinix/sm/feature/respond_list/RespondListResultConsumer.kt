/*
 * One Rx consumer class serves the respond list's streams, and the operation number picks how each
 * item is read and what the presenter does. Operations 0 and 1 read balance results, and 1 also
 * opens the buy screen on success. Operation 2 reads a Boolean result into toolbar progress,
 * snackbar and setEmptyState. Operation 3 retries a failed load once connected. Any other number
 * treats the item as an AppEvent and reloads the balance from the network.
 */
package by.dorrinix.sm.feature.respond_list

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException as NException
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.respond.RespondBalance
import connectivity.ConnectivityState
import events.AppEvent

class RespondListResultConsumer(
    val presenter: RespondListPresenter,
    val operation: Int,
) : qb.c_2<Any> {

    override fun accept(event: Any) {
        when (operation) {
            // An NException item is read as loading: it clears hasLoadError and shows the loading
            // state. NetworkResult kinds not listed here are ignored.
            0 -> (event as NetworkResult<*>).also { res ->
                when (res) {
                    is NException -> {
                        presenter.hasLoadError = false
                        presenter.viewState.loadRespondList()
                    }

                    is NetworkSuccess -> presenter.updateBalance(res.body as RespondBalance, false)
                    is ErrorResult -> {
                        // This is set before showStateError, so a later connectivity item
                        // (operation 3) retries this load.
                        presenter.hasLoadError = true

                        with(Xe.d_2.a) {
                            e(res.error)
                        }

                        presenter.viewState.showStateError(res.error)
                    }
                    else -> {}
                }
            }

            1 -> (event as NetworkResult<*>).also { res ->
                when (res) {
                    is NException -> {
                        presenter.hasLoadError = false
                        presenter.viewState.loadRespondList()
                    }

                    is NetworkSuccess -> presenter.updateBalance(res.body as RespondBalance, true)

                    is ErrorResult -> {
                        presenter.hasLoadError = true

                        with(Xe.d_2.a) {
                            e(res.error)
                        }

                        presenter.viewState.showStateError(res.error)
                    }
                    else -> {}
                }
            }

            2 -> (event as NetworkResult<*>).also { res ->
                when (res) {
                    is NException -> presenter.viewState.showToolbarProgress(true)

                    is ErrorResult -> {
                        presenter.viewState.showToolbarProgress(false)
                        presenter.viewState.showSnackError(res.error)
                    }

                    is NetworkSuccess -> {
                        presenter.viewState.showToolbarProgress(false)
                        // The Boolean body decides whether setEmptyState opens
                        // BuyRespondsActivity.
                        presenter.viewState.setEmptyState(res.body as Boolean)
                    }
                    else -> {}
                }
            }

            3 -> (event as ConnectivityState).also { state ->
                if (state.connected) {
                    // Reconnecting without a failed load does nothing, so a loaded list is not
                    // reloaded on every network change.
                    if (presenter.hasLoadError) {
                        presenter.loadBalance()
                    }
                }
            }

            else -> {
                // An item of any other type throws ClassCastException here. fromCache = true sends
                // loadBalance to the network even with a cached balance.
                event as AppEvent
                presenter.loadBalance(fromCache = true)
            }
        }
    }
}
