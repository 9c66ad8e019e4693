/*
 * Supplies Moxy with a new StartViewState whenever it asks for the start presenter's view state.
 */
package by.dorrinix.sm.feature.start

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `StartPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return StartViewState()
    }
}
