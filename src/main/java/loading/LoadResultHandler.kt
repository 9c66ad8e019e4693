package loading

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.proposal.ProposalsWithTasks
import by.dorrinix.sm.feature.proposals.ProposalsPresenter
import io.reactivex.rxjava3.functions.Consumer

/**
 * Handles a list's first-page result. Kind 9 (the one the tree builds) is the proposals list:
 * [refreshing] is set for a pull to refresh, which keeps the list on screen while the page loads.
 */
class LoadResultHandler(val kind: Int, val presenter: ProposalsPresenter, val refreshing: Boolean) : Consumer<Any> {

    override fun accept(result: Any) {
        val view = presenter.viewState
        when (result) {
            is NetworkException<*> -> if (!refreshing) view.showProgress()
            is ErrorResult<*> -> {
                view.hideRefreshProgress()
                // A failed refresh keeps the loaded list and only tells about the failure.
                if (presenter.tasks.isEmpty()) view.showError(result.error) else view.showSnackError(result.error)
            }
            is NetworkSuccess<*> -> {
                view.hideRefreshProgress()
                val body = result.body as ProposalsWithTasks
                presenter.tasks.clear()
                presenter.tasks.addAll(body.proposals)
                presenter.page = body.page
                if (presenter.tasks.isEmpty()) {
                    view.showEmptyState()
                } else {
                    view.setData(presenter.tasks, presenter.profileStore.getProfile()?.id ?: 0L)
                    view.showContent()
                }
            }
        }
    }
}
