/*
 * Sends a response to a task, or updates the price and comment of an existing proposal, and
 * reports the outcome to TaskRespondView. The activity must call setTaskId and setRespond before
 * submit, because both request paths read these fields. Requests run on the io scheduler and are
 * observed on the main thread. Their subscriptions are disposed when the presenter is destroyed.
 * Success posts a RespondEvent on the global bus unless eventSent is set, then passes the proposal
 * to the view; errors are logged, undo the loading state and map to view calls.
 */
package by.dorrinix.sm.feature.task_respond

import bus.EventBus
import by.dorrinix.core.exception.NotFoundException
import by.dorrinix.core.exception.UserNotSmsValidated
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2 as NetworkException
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import by.dorrinix.sm.core.exception.backend.TaskNotFoundException
import by.dorrinix.sm.core.interactor.ProposalInteractor
import by.dorrinix.sm.core.interactor.RespondInteractor
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import events.RespondEvent
import exceptions.ErrorMessage
import java.math.BigDecimal
import logging.Logger
import moxy.InjectViewState
import schedulers.SchedulerProvider

@InjectViewState
class TaskRespondPresenter(
    private val respondInteractor: RespondInteractor,
    private val proposalInteractor: ProposalInteractor,
    private val schedulers: SchedulerProvider
) : BaseMvpPresenter<TaskRespondView>() {

    private var taskId: Long = 0
    private var respond: Proposal? = null
    /**
     * When true, onRespondSuccess skips posting RespondEvent but still reports success to the
     * view.
     */
    var eventSent = false

    fun setTaskId(taskId: Long) {
        this.taskId = taskId
    }

    fun setRespond(respond: Proposal?) {
        this.respond = respond
    }

    private fun setLoading(loading: Boolean) {
        viewState.showProgress(loading)
    }

    fun submit(price: BigDecimal, comment: String?) {
        val lastPrice = respond?.price?.amount?.price
        // An unchanged edit succeeds with no request. BigDecimal equality includes scale, so an
        // old price of 100 and an entered 100.00 count as different and do send an update.
        if (respond != null && price == lastPrice && comment == respond?.comment) {
            onRespondSuccess(respond)
            return
        }
        if (respond != null)
            submitNewPrice(price, comment)
        else
            submitNewRespond(price, comment)

    }

    private fun submitNewRespond(price: BigDecimal, comment: String?) {
        // Progress on and button off until a result arrives; only the error path turns them back,
        // since success finishes the activity.
        setLoading(true)
        viewState.enableButton(false)
        val disposable = respondInteractor.submitNewRespond(
            taskId,
            price,
            comment
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is NetworkException<*> -> setLoading(true)
                    is ErrorResult<*> -> {
                        onRespondError(result.error)
                    }
                    is NetworkSuccess<*> -> onRespondSuccess(result.body as Proposal?)
                }
            }
        disposeOnDestroy(disposable)
    }

    private fun submitNewPrice(price: BigDecimal, comment: String?) {
        setLoading(true)
        viewState.enableButton(false)
        val disposable = proposalInteractor.submitNewProposalPrice(
            taskId,
            respond?.id ?: 0,
            price,
            comment
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is NetworkException<*> -> setLoading(true)
                    is ErrorResult<*> -> {
                        onRespondError(result.error)
                    }
                    is NetworkSuccess<*> -> onRespondSuccess(result.body as Proposal?)
                }
            }
        disposeOnDestroy(disposable)
    }

    private fun onRespondSuccess(respond: Proposal?) {
        if (!eventSent)
            EventBus.events.onNext(RespondEvent())
        viewState.success(respond)
    }

    private fun onRespondError(error: Throwable) {
        Logger.e(error)

        setLoading(false)
        viewState.enableButton(true)

        // UserNotSmsValidated triggers SMS validation, NotFoundException is shown as
        // TaskNotFoundException, ErrorMessage shows its own text, and anything else goes to the
        // generic formatter.
        when (error) {
            is UserNotSmsValidated -> viewState.validateUser()
            is NotFoundException -> viewState.showError(TaskNotFoundException())
            is ErrorMessage -> viewState.showErrorMessage(error.error)
            else -> viewState.showError(error)
        }
    }
}
