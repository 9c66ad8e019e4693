/*
 * Holds the interactor and the ids that the activity reads when it builds a send stream, and runs
 * that stream when submit is called. submit first disables the publish button and shows progress.
 * It then delivers items on the main thread, turns a failure into an item through onErrorReturn so
 * the stream completes instead of erroring, and emits a loading item first. Items go to a
 * DispatchingAdapter bound to this presenter, and the subscription is registered with the
 * presenter's destroy disposables.
 */
package by.dorrinix.sm.feature.task_review

import androidx.compose.ui.layout.C_2
import androidx.privacysandbox.ads.adservices.java.internal.a_2

import by.dorrinix.core.network.NetworkLoading
import by.dorrinix.sm.core.backend.entity.services.reviews.Review
import by.dorrinix.sm.core.interactor.ComplainInteractor
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import by.dorrinix.sm.feature.task_close.DispatchingAdapter

import io.reactivex.rxjava3.internal.observers.k

import moxy.InjectViewState

import schedulers.UiSchedulers
import stream.EventStream
import handlers.ErrorHandlers
import schedulers.SchedulerProvider

@InjectViewState
class TaskReviewPresenter(
    val interactor: ComplainInteractor,
    val schedulers: SchedulerProvider
) : BaseMvpPresenter<TaskReviewView>() {

    var executorId: Long? = null
    var customerId: Long? = null
    /**
     * reviewId starts at -1 and is passed unchanged to the rating sender.
     */
    var reviewId = -1L

    fun submit(obs: EventStream<*>) {
        viewState.enableButton(false)
        viewState.showProgress(true)
        val stream = C_2.y(schedulers, obs)
            .observeOn(UiSchedulers.main())
            .map { a_2.n(it, "it", it, Review::class.java) }
            .onErrorReturn { e: Throwable -> a_2.o(e, "it", e, Review::class.java) }
            .startWith(EventStream.of(NetworkLoading<Review>(Review::class.java)))
        val observer = k(DispatchingAdapter(1, this), ErrorHandlers.defaultError)
        stream.subscribe(observer)
        addDestroyDisposable(observer)
    }
}
