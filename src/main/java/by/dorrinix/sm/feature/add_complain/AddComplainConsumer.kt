package by.dorrinix.sm.feature.add_complain

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.add_complain.ComplainData
import io.reactivex.rxjava3.functions.Consumer
import logging.Logger3
import connectivity.ConnectivityEvent

/**
 * Dispatches on kind: 0 handles the result of loading complaint reasons, 1 handles the result of
 * sending a complaint, and any other value treats the input as a connectivity event. The value passed to
 * accept must match that kind, or the cast throws ClassCastException.
 */
class AddComplainConsumer(
    val presenter: AddComplainPresenter,
    val kind: Int,
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // Consume complain data load result
                val result = value as NetworkResult<*>
                when (result) {
                    is NetworkSuccess -> {
                        presenter.isLoading = false
                        val data = result.body as ComplainData
                        val complains = mutableListOf<String>()
                        when (presenter.complainCache) {
                            ComplainSection.TASK -> complains.addAll(data.complaints.task)
                            ComplainSection.PROFILE -> complains.addAll(data.complaints.profile)
                            ComplainSection.PROPOSAL -> complains.addAll(data.complaints.proposal)
                            ComplainSection.REVIEW -> complains.addAll(data.complaints.review)
                        }
                        // The "other" entry always goes last. For example, three reasons plus
                        // other gives a list of size 4, and the controller enables free text only
                        // when the selected position equals that size.
                        complains.add(presenter.complainText.orEmpty())
                        presenter.viewState.showComplainReasons(complains)
                    }
                    is NetworkException -> {
                        presenter.isLoading = false
                        presenter.viewState.showContent()
                    }
                    is ErrorResult -> {
                        val throwable = result.error
                        // isLoading stays true after an error so that the connectivity branch below
                        // reloads the data once the network is back.
                        presenter.isLoading = true
                        Logger3.e(throwable)
                        presenter.viewState.showError(throwable)
                    }
                }
            }
            1 -> {
                // Consume complain add result
                val result = value as NetworkResult<*>
                when (result) {
                    is NetworkSuccess -> {
                        presenter.viewState.showEmpty()
                    }
                    is NetworkException -> {
                        presenter.viewState.showLoading()
                    }
                    is ErrorResult -> {
                        val throwable = result.error
                        Logger3.e(throwable)
                        presenter.viewState.showSnackError(throwable)
                    }
                }
            }
            else -> {
                // Retry a failed complain data load once the network is back
                val state = value as ConnectivityEvent
                // Reloads only after an earlier error. A successful load or a NetworkException
                // clears isLoading, so later connectivity events do nothing.
                if (state.isConnected && presenter.isLoading) {
                    presenter.loadComplainData()
                }
            }
        }
    }
}
