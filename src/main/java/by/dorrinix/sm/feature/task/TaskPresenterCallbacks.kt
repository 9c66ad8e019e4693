/*
 * Reacts to network results and bus events of the task screen, with kind choosing the reaction. As
 * a Consumer it turns NetworkResult states (loading, error, success) into view calls and presenter
 * state changes, or reloads the task on events and regained connectivity. As a Function it builds
 * requests or adjusts values inside a chain. All branches read and write the shared presenter:
 * proposals, page, task and isExpanded change here and are read back by later callbacks and by
 * TaskLoader.
 */
package by.dorrinix.sm.feature.task

import app.respond.model.TaskData
import bus.EventBus
import by.dorrinix.core.exception.NotFoundException
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkLoading
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposals
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import by.dorrinix.sm.core.exception.backend.TaskNotFoundException
import by.dorrinix.sm.core.model.SeenProposalEvent as ProposalSeen
import G7.a_2 as ConnectionState
import app.events.ProfileChangeEvent
import events.ProposalUpdatedEvent
import events.TaskChangedEvent
import events.TaskUpdatedEvent
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.util.AppUtils

class TaskPresenterCallbacks(
    val presenter: TaskPresenter,
    val kind: Int
) : Consumer<Any>, Function<Any, Any> {
    override fun accept(value: Any) {

        // Kinds 3, 6, 9, 10 and 11 have no branch here. Any of them reaching accept falls to the
        // last branch and is handled as a proposals result.
        when (kind) {

            0 -> {
                // Handles the delete result. Progress is hidden on both outcomes, and a loading
                // state changes nothing.
                val result = value as NetworkResult<*>

                when (result) {
                    is ErrorResult<*> -> {
                        presenter.viewState.hideDeleteProgress()
                        presenter.viewState.showSnackError(result.error)
                    }
                    is NetworkSuccess<*> -> {
                        presenter.viewState.hideDeleteProgress()
                        // TaskChangedEvent is sent before the view shows the toast and switches to
                        // the loading state.
                        EventBus.events.onNext(TaskChangedEvent())
                        presenter.viewState.showDeleteToast()
                        presenter.viewState.showLoading()
                    }
                    else -> {}
                }
            }
            // Handles the result of loading the task itself. A loading state only switches the
            // proposals area to its loading view.
            1 -> {
                val result = value as NetworkResult<*>

                when (result) {
                    is NetworkLoading<*> -> {
                        presenter.viewState.showProposalsState()
                    }
                    is ErrorResult<*> -> {
                        // On error the proposals already held are shown again. The third argument
                        // is totalCount - 1 when the task has an executor, else 0; with totalCount
                        // 5 and an executor it is 4. A missing isExpanded shows the list
                        // collapsed.
                        presenter.viewState.showProposals(
                            presenter.totalCount,
                            presenter.proposals,
                            if (presenter.task?.hasExecutor() == true) (presenter.totalCount - 1) else 0,
                            presenter.isExpanded ?: false
                        )
                        presenter.viewState.showSnackError(result.error)
                    }
                    is NetworkSuccess<*> -> {
                        val task = result.body as TaskFull
                        presenter.task = task
                        // Clearing isExpanded lets TaskLoader decide it afresh from the new task
                        // and its proposals.
                        presenter.isExpanded = null
                        val taskData = TaskData(task, presenter.currentProfile, null, null)
                        val profile = presenter.analytics.profile
                        presenter.viewState.setState(
                            taskData,
                            profile?.executor?.isSuspended == true,
                            null
                        )
                        EventBus.events.onNext(TaskChangedEvent())
                        // The proposals refresh starts only once presenter.task holds the new task
                        // and the change event has been sent.
                        presenter.refreshProposals()
                    }
                    else -> {}
                }
            }
            // Handles the first page of proposals. The footer shows progress and errors, and
            // success goes to handleProposals with the result alone.
            2 -> {
                val result = value as NetworkResult<*>

                when (result) {
                    is NetworkLoading<*> -> {
                        presenter.viewState.showFooter()
                    }
                    is ErrorResult<*> -> {
                        presenter.viewState.showFooterError(result.error)
                    }
                    is NetworkSuccess<*> -> {
                        presenter.viewState.hideFooter()
                        presenter.handleProposals(result)
                    }
                    else -> {}
                }
            }

            // Handles the next page of proposals. It is paired with kind 3 in apply, which
            // requests page.current + 1.
            4 -> {
                val result = value as NetworkResult<*>

                when (result) {
                    is NetworkLoading<*> -> {
                        presenter.viewState.showFooter()
                    }
                    is ErrorResult<*> -> {
                        // On error, page and proposals stay as they were, so a later kind 3
                        // request asks for the same page again.
                        presenter.isRefreshing = true
                        presenter.viewState.showFooterError(result.error)
                    }
                    is NetworkSuccess<*> -> {
                        val proposals = result.body as Proposals
                        val page = proposals.page
                        val items = proposals.proposals
                        // The page is stored so the next kind 3 request asks for the following
                        // one. New items are added to the presenter list, and only those items are
                        // sent to the view.
                        presenter.page = page
                        presenter.proposals.addAll(items)
                        presenter.viewState.hideFooter()
                        presenter.viewState.appendProposals(
                            zb.o_2.M0(
                                items
                            )
                        )
                    }
                    else -> {}
                }
            }
            // Toolbar progress covers the loading state and is cleared on both outcomes. Only
            // success opens the buy responds screen.
            5 -> {
                val result = value as NetworkResult<*>

                when (result) {
                    is NetworkLoading<*> -> {
                        presenter.viewState.showToolbarProgress(true)
                    }
                    is ErrorResult<*> -> {
                        presenter.viewState.showToolbarProgress(false)
                        presenter.viewState.showSnackError(result.error)
                    }
                    is NetworkSuccess<*> -> {
                        presenter.viewState.showToolbarProgress(false)
                        presenter.viewState.openBuyResponds()
                    }
                    else -> {}
                }
            }
            // Handles bus events. Profile changes and task updates reload the whole task, and any
            // other event type is ignored.
            7 -> {
                when {
                    value is ProfileChangeEvent || value is TaskUpdatedEvent -> {
                        presenter.loadTask()
                    }
                    value is ProposalUpdatedEvent -> {
                        val proposalId = value.id
                        val position = value.position
                        val proposals = presenter.proposals
                        // Finds the proposal by id. An id not in the loaded list leaves the list
                        // and the view untouched.
                        val index = proposals.indexOfFirst { it.id == proposalId }
                        if (index != -1) {
                            proposals.set(
                                index,
                                // Proposal has no position (the backend sends none), so only unread is dropped.
                                proposals[index].copy(
                                    unread = null,
                                )
                            )
                            // After the copy, unread is null, so the view always receives null as
                            // the unread value here.
                            presenter.viewState.updateProposal(proposals[index], proposals[index].unread)
                        }
                    }
                }
            }
            8 -> {
                // Reloads only when the state reports connected and the presenter is still
                // loading, so a regained connection retries the pending load. A null in either
                // check counts as false.
                val state = value as ConnectionState
                if (state.isConnected == true && presenter.isLoading == true) {
                    presenter.loadTask()
                }
            }
            else -> {
                // Fallback for kinds without their own branch. Errors go to the footer, and
                // success calls handleProposals with a null second argument.
                val result = value as NetworkResult<*>
                when (result) {
                    is NetworkLoading<*> -> {
                        presenter.viewState.showProposalsState()
                    }
                    is ErrorResult<*> -> {
                        presenter.viewState.showFooterError(result.error)
                    }
                    is NetworkSuccess<*> -> {
                        presenter.handleProposals(result, null)
                    }
                    else -> {}
                }
            }

        }
    }

    override fun apply(value: Any): Any {

        return when (kind) {
            // Takes the token and requests the page after presenter.page.current; for example,
            // current 2 requests page 3.
            3 -> presenter.taskRepository.fetchTask(
                value as String,
                presenter.taskId,
                page = presenter.page.current + 1
            ).d()

            6 -> {
                // Each proposal whose isSeen is exactly false is reported through the payment
                // model relay; null or true sends nothing. The same Proposals object is returned
                // so the chain continues with it.
                val proposals = value as Proposals
                proposals.proposals.forEach {
                    if (it.isSeen == false) {
                        presenter.paymentModel.relay.accept(
                            ProposalSeen(
                                it.id
                            )
                        )
                    }
                }
                proposals
            }
            10 -> {
                val token = value as String
                val repository = presenter.taskRepository
                // Requests the task with the token as a Bearer header and the "author" argument.
                // Errors are mapped by the auth backend's error mapper.
                AppUtils.mapSingleErrors(
                    repository.servicesApi.task(
                        String.format("Bearer %s", token),
                        presenter.taskId,
                        "author",
                    ), repository.authBackend.errorMapper
                ).d()
            }

            11 -> {
                val error = value as Throwable
                // A NotFoundException is replaced by TaskNotFoundException; any other error is
                // passed on as it is.
                if (error is NotFoundException)
                    nb.e_2.g<Any>(
                        TaskNotFoundException()
                    )
                else nb.e_2.g<Any>(error)
            }

            else -> {
                // Same mapping as kind 11. It is reached by every kind without its own branch in
                // apply, such as 0 or 12, which must therefore receive a Throwable.
                val error = value as Throwable
                if (error is NotFoundException)
                    nb.e_2.g<Any>(
                        TaskNotFoundException()
                    )
                else nb.e_2.g<Any>(error)
            }
        }
    }
}
