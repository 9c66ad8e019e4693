/*
 * Gives Moxy a new TaskReviewViewState each time the presenter's view state is requested.
 */
package by.dorrinix.sm.feature.task_review

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TaskReviewPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView>? {
        return TaskReviewViewState()
    }
}
