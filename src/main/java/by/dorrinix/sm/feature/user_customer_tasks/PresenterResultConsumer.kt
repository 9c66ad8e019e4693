/*
 * Feeds results and events into a UserCustomerTasksPresenter, with kind choosing the handler. Kind
 * 0 applies one page of tasks or its failure, kind 1 reacts to task and proposal-count events, and
 * any other kind restarts a pending load. All branches share the presenter's loadedTasks,
 * currentPage and isLoadingMore, so one branch's flags steer the others. In particular, a page
 * that ends in ErrorResult leaves isLoadingMore true, and that is the state the last branch uses
 * to call loadNextPage again.
 */
package by.dorrinix.sm.feature.user_customer_tasks

import app.events.ProposalCountEvent
import app.events.TaskProposalCountEvent
import events.TaskChangedEvent

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.task.Tasks

import zb.o_2

class PresenterResultConsumer(
    val presenter: UserCustomerTasksPresenter,
    val kind: Int,
) : qb.c_2<Any> {
    override fun accept(t: Any) {
        when(kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 is given anything but a
                // NetworkResult.
                when (val result = t as NetworkResult<*>) {
                    is NetworkException2<*> -> {
                        presenter.isLoadingMore = false
                        presenter.viewState.showFooter()
                    }
                    is NetworkSuccess<*> -> {
                        val body = result.body as Tasks
                        val tasks = body.tasks
                        val currentPage = body.page
                        // A null page keeps the previous currentPage, so the next request pages on
                        // from the last known value.
                        if (currentPage != null) {
                            presenter.currentPage = currentPage
                        }
                        presenter.loadedTasks.addAll(tasks)
                        presenter.isLoadingMore = false
                        presenter.viewState.hideFooter()
                        presenter.viewState.appendTasks(o_2.M0(tasks))
                    }
                    is ErrorResult<*> -> {
                        // Unlike the other two outcomes, this one leaves isLoadingMore true, so
                        // the network branch below retries with loadNextPage.
                        presenter.isLoadingMore = true
                        presenter.viewState.showFooterError(result.error)
                    }
                }
            }
            1 -> {
                with(presenter) {
                    val tasks = loadedTasks
                    // Events of any other type are ignored.
                    when(t) {
                        is TaskChangedEvent -> {
                            // A changed task drops every loaded task and reloads from the start.
                            tasks.clear()
                            loadTasks()
                        }
                        is ProposalCountEvent -> {
                            val taskId = t.taskId
                            val proposals = t.proposals
                            val unread = t.taskCounters
                            // An event for a task id that is not loaded changes nothing.
                            val task = tasks.firstOrNull { it.taskId == taskId }
                            task?.let { task ->
                                val newTask = if (task.proposalsQty?.takeIf { it == proposals } == null) {
                                    task.copy(proposalsQty = proposals)
                                } else {
                                    task
                                }
                                viewState.updateTask(newTask, unread)
                            }
                        }
                        is TaskProposalCountEvent -> {
                            val taskId = t.taskId
                            val unread = t.taskCounters
                            val task = tasks.firstOrNull { it.taskId == taskId }
                            task?.let {
                                viewState.updateTask(it, unread)
                            }
                        }
                    }

                }
            }
            else -> {
                with(presenter) {
                    val networkState = t as G7.a_2
                    // Nothing happens unless e is set on the received value.
                    if (networkState.e) {
                        val isRefreshing = isRefreshing
                        if (isRefreshing || isLoadingMore) {
                            // Refreshing takes precedence: if both flags are set, the list is
                            // reloaded rather than paged.
                            if (isRefreshing) {
                                loadTasks(false, isRefreshing)
                            } else {
                                loadNextPage()
                            }
                        }
                    }
                }
            }
        }
    }
}
