/*
 * Supplies `AddComplainViewState` as the object Moxy uses for this presenter's `viewState`.
 */
package by.dorrinix.sm.feature.add_complain

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddComplainPresenter$$ViewStateProvider` : ViewStateProvider() {
    
    override fun getViewState(): MvpViewState<out MvpView> {
        return AddComplainViewState()
    }
}
