/*
 * Reacts to network results on the presenter's behalf. A kind-0 success ends in one of two ways:
 * with no performer it marks the state saved and shows the created task; with a performer it
 * starts a second stream that attaches the task and hands its results to TaskAttachConsumer.
 * Loading shows progress. Errors lead to SMS validation or a generic error.
 */
package by.dorrinix.sm.feature.create_task.step_two

import by.dorrinix.authentication.core.entity.User
import by.dorrinix.core.exception.UserNotSmsValidated
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkLoading
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import by.dorrinix.sm.core.interactor.InteractorMappers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import lifecycle.PresenterEvent
import mappers.TaskAttachMapper

// Handles a task save result (kinds 0 and 1) or a user result (other kinds).
internal class TaskResultConsumer(val presenter: CreateTaskStepTwoPresenter, val kind: Int) :
    Consumer<Any> {
    /**
     * result must be a NetworkResult or the cast throws; a NetworkResult that is none of the
     * checked subtypes matches no branch and is ignored.
     */
    public override fun accept(result: Any) {
        when (kind) {
            0 -> {
                val task = result as NetworkResult<*>
                if (task is NetworkLoading) {
                    presenter.showLoading()
                } else if (task is NetworkSuccess<*>) {
                    val createdTask = task.data as TaskFull
                    // onTaskSaved is called before the performer check, so it runs for every
                    // successful save, whether or not an attach follows.
                    presenter.onTaskSaved(createdTask.id)
                    val schedulers = presenter.schedulers
                    val performerId = presenter.performerId
                    // Zero or below means no performer: 0 goes straight to the created screen,
                    // while 42 first attaches the task.
                    if (performerId > 0L) {
                        val interactor = presenter.interactor
                        val taskId = createdTask.id
                        // The attach stream emits a loading value first, turns any error into a
                        // value through onErrorReturn instead of failing, runs on the io scheduler
                        // and delivers on the main thread.
                        val disposable = interactor.repository.observe()
                            .flatMap(TaskAttachMapper(interactor, taskId, performerId, 3), Int.MAX_VALUE)
                            .map(InteractorMappers.TO_RESPONSE)
                            .map(ResponseCaster.RESPONSE_SUCCESS)
                            .onErrorReturn(ResponseCaster.RESPONSE_ERROR)
                            .startWith(Observable.fromCallable(LoadingCallable.LOADING))
                            .subscribeOn(schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(TaskAttachConsumer(0, presenter, createdTask))
                        // The subscription is registered with the presenter under
                        // PresenterEvent.DESTROY.
                        presenter.addDisposable(disposable, PresenterEvent.DESTROY)
                    } else {
                        // isSaved is set here only when there is no performer; otherwise finishing
                        // is left to TaskAttachConsumer.
                        presenter.state.isSaved = true
                        presenter.viewState.showTaskCreated(createdTask.id)
                    }
                } else if (task is ErrorResult) {
                    val error = task.error
                    if (error is UserNotSmsValidated) {
                        presenter.viewState.showSmsValidation()
                    } else {
                        presenter.viewState.showError(error)
                    }
                }
            }
            1 -> {
                val task = result as NetworkResult<*>
                if (task is NetworkLoading) {
                    presenter.showLoading()
                } else if (task is NetworkSuccess<*>) {
                    // An update needs no follow-up stream, so success marks the state saved at
                    // once.
                    presenter.state.isSaved = true
                    presenter.viewState.showTaskUpdated()
                } else if (task is ErrorResult) {
                    val error = task.error
                    if (error is UserNotSmsValidated) {
                        presenter.viewState.showSmsValidation()
                    } else {
                        presenter.viewState.showError(error)
                    }
                }
            }
            else -> {
                val userResult = result as NetworkResult<*>
                if (userResult is NetworkSuccess<*>) {
                    val viewState = presenter.viewState
                    val smsValidated = (userResult.data as User).smsValidated
                    // A null smsValidated counts as validated; loading and error results of a user
                    // fetch change nothing.
                    viewState.setSmsValidated(smsValidated ?: true)
                }
            }
        }
    }
}
