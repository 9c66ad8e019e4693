/*
 * Routes each result from the offer-task presenter's Rx streams into presenter state and view
 * calls, with the constructor's stage choosing how the value is read. Stages 0 to 3 cast the value
 * to NetworkResult and handle, in order, next-page loads, the profile check, the first task-list
 * load and the offer request. Any other stage treats the value as a connectivity event. Error
 * branches set the presenter's shared hasError and pageLoadFailed flags, and the connectivity
 * branch reads them to pick a retry. Stage 1 chains into stage 2 by subscribing a new handler once
 * the profile arrives.
 */
package by.dorrinix.sm.feature.offer_task

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.task.TaskFullList
import by.dorrinix.sm.core.exception.backend.OfferTaskSuccessException
import by.dorrinix.sm.core.exception.backend.ProfileNotCreatedException
import by.dorrinix.sm.core.interactor.OfferTasksMapper
import errors.ErrorHandlers
import connectivity.ConnectivityEvent as VisibilityEvent
import io.reactivex.rxjava3.internal.observers.k
import lifecycle.LifecycleEvent
import qb.c_2
import stream.EventStream

/** Reacts to the presenter's stream events; [stage] selects which stream is handled. */
class OfferTaskEventHandler(val presenter: OfferTaskPresenter, val stage: Int) : c_2<Any> {
    override fun accept(result: Any) {
        when (stage) {
            0 -> with(presenter) {
                when (val networkResult = result as NetworkResult<*>) {
                    is NetworkException -> {
                        // A NetworkException here is handled as a page request under way, not a
                        // failure, so the failure flag is cleared.
                        pageLoadFailed = false
                        viewState.showFooterLoading()
                    }
                    is ErrorResult -> {
                        val error = networkResult.error
                        // Setting pageLoadFailed makes canLoadMore return false and lets the
                        // connectivity branch retry loadNextPage when the network returns.
                        pageLoadFailed = true
                        viewState.showFooterError(error)
                    }
                    is NetworkSuccess<*> -> {
                        val body = networkResult.body as TaskFullList
                        val newPage = body.page
                        val loadedTasks = body.taskList

                        // A missing page keeps the old currentPage, so the same page is requested
                        // again: if current stays 2, the next loadNextPage asks for 3 once more.
                        if (newPage != null) {
                            currentPage = newPage
                        }
                        // Tasks go into the presenter's cache as well as the view, so
                        // loadTasks(false) can later redraw the whole list.
                        this.loadedTasks.addAll(loadedTasks)
                        pageLoadFailed = false
                        viewState.hideFooter()
                        viewState.appendTasks(loadedTasks)
                    }
                }
            }
            1 -> with(presenter) {
                when (val networkResult = result as NetworkResult<*>) {
                    is NetworkSuccess<*> -> {
                        val interactor = offerTasksInteractor
                        val executorId = executorId
                        // After the profile check, loading restarts at page 1 with the current
                        // page's limit, or 30 when no page is known.
                        val pageSize = currentPage?.limit ?: 30
                        val stream = interactor.userRepository.accessToken
                            .flatMap(OfferTasksMapper(interactor, executorId, 1, pageSize), Int.MAX_VALUE)
                            .map(OfferTaskMapper.taskListRetryMapper)
                            .onErrorReturn(OfferTaskMapper.taskListRetryErrorMapper)
                            .startWithItem(OfferTaskLoadingResults.taskListRetry)
                            .subscribeOn(schedulers.io())
                            .observeOn(mb.b_2.a())
                        // Results of this page-1 load go to stage 2, which replaces the list
                        // instead of appending. The subscription lasts until DESTROY.
                        val observer = k(OfferTaskEventHandler(this, 2), ErrorHandlers.errorConsumer)
                        stream.subscribe(observer)
                        addDisposable(observer, LifecycleEvent.DESTROY)
                    }
                    is ErrorResult -> {
                        val error = networkResult.error
                        when (error) {
                            is ProfileNotCreatedException -> {
                                viewState.showContent()
                            }
                            else -> {
                                hasError = true
                                viewState.showError(error)
                            }
                        }
                    }
                    else -> {}
                }
            }
            2 -> with(presenter) {
                when (val networkResult = result as NetworkResult<*>) {
                    is NetworkException -> {
                        hasError = false
                        viewState.showLoading()
                    }
                    is ErrorResult -> {
                        val error = networkResult.error
                        hasError = true
                        viewState.showError(error)
                    }
                    is NetworkSuccess<*> -> {
                        val body = networkResult.body as TaskFullList
                        val loadedTasks = body.taskList
                        val page = body.page

                        // showTasks replaces the cached list, page and total with this first page.
                        showTasks(loadedTasks, body.total, page)
                    }
                }
            }
            3 -> with(presenter) {
                when (val networkResult = result as NetworkResult<*>) {
                    is NetworkException -> {
                        viewState.showToolbarProgress(true)
                    }
                    is ErrorResult -> {
                        val error = networkResult.error

                        // An OfferTaskSuccessException counts as success, so the screen finishes
                        // instead of showing a snackbar.
                        if (error is OfferTaskSuccessException) {
                            viewState.showToolbarProgress(false)
                            viewState.finishOfferTask()
                        } else {
                            viewState.showToolbarProgress(false)
                            viewState.showSnackError(error)
                        }
                    }
                    is NetworkSuccess<*> -> {
                        viewState.showToolbarProgress(false)
                        viewState.finishOfferTask()
                    }
                }
            }
            else -> with(presenter) {
                val visibilityEvent = result as VisibilityEvent
                // Only connected events act. A full reload wins over a page retry when both flags
                // are set.
                if (visibilityEvent.connected && (hasError || pageLoadFailed)) {
                    // If hasError is true, loadTasks(true) skips the cache and refetches the
                    // profile. If hasError is false and pageLoadFailed is true, loadNextPage runs
                    // instead.
                    if (hasError) loadTasks(true)
                    else loadNextPage()
                }
            }
        }
    }

}
