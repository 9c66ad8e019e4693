/*
 * Gives Moxy the view state for AppReviewPresenter: each getViewState call returns a new
 * AppReviewViewState.
 */
package by.dorrinix.sm.feature.appreview

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AppReviewPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return AppReviewViewState()
    }
}
