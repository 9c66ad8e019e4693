package by.dorrinix.sm.feature.buy_responds

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `QuaneBexPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Every call builds a new QuaneBexViewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return QuaneBexViewState()
    }
}
