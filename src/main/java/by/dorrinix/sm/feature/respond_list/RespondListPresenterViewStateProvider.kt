/*
 * Moxy's view-state provider for RespondListPresenter. Each call returns a new
 * RespondListViewState.
 */
package by.dorrinix.sm.feature.respond_list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RespondListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        RespondListViewState()
}
