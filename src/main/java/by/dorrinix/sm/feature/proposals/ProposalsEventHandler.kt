/*
 * Handles proposal-list results and app events for ProposalsPresenter by reading and rewriting its
 * shared tasks list, page and viewState. Used as an RxJava mapper, apply turns a loaded
 * ProposalsWithTasks into a stream built from the presenter's repository. Used as an observer,
 * accept picks its branch from eventType. Incoming values are cast without checks, so each
 * instance must receive only the type its eventType expects, or a ClassCastException is thrown.
 */
package by.dorrinix.sm.feature.proposals

import androidx.core.view.r_2

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.proposal.ProposalsWithTasks
import by.dorrinix.sm.core.backend.entity.services.task.Permissions
import by.dorrinix.sm.core.backend.entity.services.task.Unread

import io.reactivex.rxjava3.functions.Function as ResultMapper
import callbacks.ValueConsumer

import connectivity.ConnectivityState

import app.events.EditProposalEvent
import events.ProposalCreatedEvent
import events.ProposalDeletedEvent
import events.ProposalsReloadEvent
import events.ShowValidationErrors
import events.TaskClosedEvent

import io.reactivex.rxjava3.internal.operators.single.a_2
import io.reactivex.rxjava3.internal.operators.single.c_2

import seen.SeenProposalsAction

/**
 * Only accept reads eventType; apply ignores it, so the presenter's mapper instance passes 0.
 */
class ProposalsEventHandler(
    val presenter: ProposalsPresenter,
    val eventType: Int
) : ValueConsumer<Any>, ResultMapper<Any, Any> {

    override fun apply(data: Any): Any {
        // The upstream flatMap step must emit ProposalsWithTasks; the value is captured here and
        // handed to the final map step.
        val proposalsWithTask = data as ProposalsWithTasks
        val repository = presenter.repository
        val source = a_2<Any>(1, SeenProposalsAction(repository, 1))
        return c_2<Any>(source, r_2(19, repository), 1)
            .d()
            .map(r_2(27, proposalsWithTask))
    }

    // 1: next page results, 2: proposal and task events, otherwise connectivity changes
    override fun accept(data: Any) {
        when (eventType) {
            1 -> {
                val result = data as NetworkResult<*>

                // Only these three NetworkResult subtypes are handled; any other subtype leaves
                // the view unchanged.
                when (result) {
                    is NetworkException<*> -> {
                        // A NetworkException is shown as an empty footer rather than an error
                        // message.
                        presenter.viewState.showFooterEmpty()
                    }
                    is ErrorResult<*> -> {
                        presenter.viewState.showFooterError(result.error)
                    }
                    is NetworkSuccess<*> -> {
                        presenter.viewState.showFooterProgress()
                        val body = result.body as ProposalsWithTasks
                        // The list, page and view change together, so isLastPage and the next
                        // request see the page just loaded; a body whose page.current is 3 makes
                        // the next request ask for page 4.
                        presenter.tasks.addAll(body.proposals)
                        presenter.page = body.page
                        presenter.viewState.appendProposals(body.proposals)
                    }
                }
            }
            2 -> {
                val tasks = presenter.tasks

                when (data) {
                    is ShowValidationErrors -> {
                        val proposalId = data.id
                        val commentsCount = data.commentsCount

                        var shouldUpdate = false

                        // Matching is by proposal id, and tasks without a proposal never match.
                        // The work is done on a copy, which replaces the stored entry.
                        val index = tasks.indexOfFirst { it.proposal?.id == proposalId }

                        val task = if (index != -1) {
                            tasks[index].copy()
                        } else {
                            null
                        }

                        if (task != null) {
                            // With a stored commentsCount of 3 and an event count of 5, the
                            // proposal is copied with 5 and the row is redrawn.
                            if (task.proposal?.commentsCount != commentsCount) {
                                task.proposal = task.proposal?.copy(
                                    commentsCount = commentsCount
                                )
                                shouldUpdate = true
                            }

                            // Any non-null unread, even one already at zero, is reset to Unread(0,
                            // 0) and forces a redraw.
                            if (task.proposal?.unread != null) {
                                task.proposal = task.proposal?.copy(
                                    unread = Unread(0, 0)
                                )
                                shouldUpdate = true
                            }

                            // The copy is written back even when nothing changed; the view is only
                            // told when shouldUpdate is set.
                            tasks[index] = task

                            if (shouldUpdate) {
                                presenter.viewState.updateProposal(task)
                            }
                        }
                    }
                    is ProposalCreatedEvent -> {
                        // Created, reloaded and deleted proposals all cause a full reload with
                        // loadFromCache false instead of a patch to the list.
                        presenter.loadProposals(false)
                    }
                    is EditProposalEvent -> {
                        val taskId = data.taskId
                        val proposal = data.proposal

                        val index = tasks.indexOfFirst { it.task.taskId == taskId }

                        if (index != -1) {
                            // This is a positional copy: the task part is copied unchanged and the
                            // proposal is replaced by the edited one from the event.
                            tasks[index] = tasks[index].copy(
                                tasks[index].task.copy(),
                                proposal
                            )

                            presenter.viewState.updateProposal(tasks[index])
                        }
                    }
                    is ProposalsReloadEvent -> {
                        presenter.loadProposals(false)
                    }
                    is ProposalDeletedEvent -> {
                        presenter.loadProposals(false)
                    }
                    is TaskClosedEvent -> {
                        val taskId = data.taskId

                        val index = tasks.indexOfFirst { it.task.taskId == taskId }

                        val task = if (index != -1) {
                            tasks[index]
                        } else {
                            null
                        }

                        if (task != null) {
                            // Only permissions change: Permissions.withoutReview is applied when
                            // they exist, a null stays null, and the proposal is carried over.
                            tasks[index] = task.copy(
                                task.task.copy(
                                    permissions = task.task.permissions?.let { Permissions.withoutReview(it) }
                                ),
                                task.proposal
                            )
                            presenter.viewState.updateProposal(tasks[index])
                        }
                    }
                }
            }
            else -> {
                // Any other eventType treats data as ConnectivityState. A reload starts only when
                // connected is true and refreshPending is set.
                val state = data as ConnectivityState

                if (state.connected) {
                    if (presenter.refreshPending) {
                        presenter.loadProposals(false)
                    }
                }
            }
        }
    }

}
