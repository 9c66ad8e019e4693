package by.dorrinix.sm.feature.requisites

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Generated code (Moxy's view-state provider, written by hand): supplies the RequisitesViewState that the presenter's
 * viewState calls go through.
 */
class `RequisitesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RequisitesViewState()
}
