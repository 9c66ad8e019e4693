package delegate

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals
import by.dorrinix.sm.feature.subscription_tasks.SubscriptionTasksPresenter
import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes the first page of a subscription's tasks (a NetworkResult) for SubscriptionTasksPresenter.loadTasks: a
 * page is shown through showTasks, a failure as the state error (a snack when the load came from pull-to-refresh).
 * The loading result marks the load as running (isLoading, as the all-tasks list's consumer does), so that a
 * reconnect before a page or after a failure loads again; loadTasks has shown the progress already. kind is the
 * presenter's callback number (10).
 */
class OnSuccessListener(
    val fromPullToRefresh: Boolean,
    val presenter: SubscriptionTasksPresenter,
    val kind: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (value) {
            is NetworkException2<*> -> presenter.isLoading = true
            is NetworkSuccess<*> -> {
                val page = value.body as TasksWithProposals
                presenter.showTasks(page.tasks, page.page)
            }
            is ErrorResult<*> ->
                if (fromPullToRefresh) presenter.viewState.showSnackError(value.error)
                else presenter.viewState.showStateError(value.error)
        }
    }
}
