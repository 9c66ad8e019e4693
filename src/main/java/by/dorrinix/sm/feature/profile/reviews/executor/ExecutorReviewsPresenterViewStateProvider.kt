/*
 * Hands Moxy a new ReviewsExecutorViewState to back ExecutorReviewsPresenter's viewState calls.
 */
package by.dorrinix.sm.feature.profile.reviews.executor

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ExecutorReviewsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ReviewsExecutorViewState()
}
