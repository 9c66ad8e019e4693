/*
 * Sends the choice of one proposal for the presenter's task and handles the outcome. apply turns
 * an access token into the choose request, and accept receives the NetworkResult that request
 * yields. Both sides read the task id, repository and view from the same shared presenter.
 */
package by.dorrinix.sm.feature.task

import bus.EventBus
import by.dorrinix.sm.R
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.task.ProposalId
import events.ProposalChosenEvent
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.util.AppUtils

class ProposalChooser(val presenter: TaskPresenter, val proposalId: Long) :
    Consumer<Any>, Function<Any, Any> {

    override fun accept(value: Any) {
        // A value that is not a NetworkResult throws ClassCastException here. Results other than
        // error or success, such as loading, fall to the empty branch and change nothing.
        val result = value as NetworkResult<*>
        when (result) {
            is ErrorResult<*> -> presenter.viewState.hideDeleteProposalProgress(result.error)
            is NetworkSuccess<*> -> {
                // Publishes the chosen id to bus subscribers, then shows the message and reloads
                // the task so the screen reflects the choice.
                EventBus.events.onNext(ProposalChosenEvent(proposalId))
                presenter.viewState.showSnackMessage(R.string.choose_proposal_successfully)
                presenter.loadTask()
            }
            else -> {}
        }
    }

    override fun apply(value: Any): Any {
        // The token must be a String; it is sent as a Bearer authorization header together with
        // the presenter's task id.
        val token = value as String
        val repository = presenter.taskRepository
        return AppUtils.mapSingleErrors(
            repository.servicesApi.chooseProposal(
                String.format("Bearer %s", token),
                presenter.taskId,
                ProposalId(proposalId)
            ),
            repository.authBackend.errorMapper
        ).d()
    }

}
