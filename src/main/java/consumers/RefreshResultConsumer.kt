package consumers

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.task.Tasks
import by.dorrinix.sm.feature.user_customer_tasks.UserCustomerTasksPresenter
import io.reactivex.rxjava3.functions.Consumer

/**
 * The first page of the customer's own tasks as its presenter receives it (kind 11 of the consumer R8 merged): the
 * loaded tasks replace the list; a failure is shown (as a snackbar while a pull-to-refresh runs, else as the
 * screen's error state) and leaves the first page pending, so it loads again once the network is back. The loading
 * marker changes nothing.
 */
class RefreshResultConsumer(
    val isRefreshing: Boolean,
    val presenter: UserCustomerTasksPresenter,
    val kind: Int,
) : Consumer<Any> {

    override fun accept(result: Any) {
        when (result) {
            is NetworkSuccess<*> -> {
                val body = result.body as Tasks
                presenter.applyPage(body.tasks, body.page)
            }
            is ErrorResult<*> -> {
                presenter.isRefreshing = true
                if (isRefreshing) {
                    presenter.viewState.showSnackError(result.error)
                } else {
                    presenter.viewState.showError(result.error)
                }
            }
        }
    }
}
