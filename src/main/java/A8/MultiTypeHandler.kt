// App logic under a minified name: one of R8's merged result consumers. Kind 5 (the one the tree builds) handles the
// all-tasks list's first page: the loading marker flags a load as pending, a page is shown, and a failure keeps the
// flag so that a reconnect loads the first page again.
package A8

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals
import by.dorrinix.sm.feature.all_tasks.AllTasksPresenter
import io.reactivex.rxjava3.functions.Consumer

class MultiTypeHandler(val isFirstPage: Boolean, val presenter: AllTasksPresenter, val kind: Int) : Consumer<Any> {

    override fun accept(result: Any) {
        when (result) {
            is NetworkException2<*> -> presenter.isLoading = true
            is NetworkSuccess<*> -> {
                val body = result.body as TasksWithProposals
                presenter.showTasks(body.tasks, body.total, body.page)
            }
            is ErrorResult<*> -> presenter.viewState.showError(result.error)
        }
    }
}
