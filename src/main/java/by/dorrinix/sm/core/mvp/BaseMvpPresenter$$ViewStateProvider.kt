package by.dorrinix.sm.core.mvp

import moxy.DefaultViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BaseMvpPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        // The base presenter uses the generic MvpView state (Moxy's DefaultViewState).
        return DefaultViewState()
    }
}
