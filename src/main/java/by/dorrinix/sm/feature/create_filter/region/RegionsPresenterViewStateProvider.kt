/*
 * Gives Moxy a new RegionViewState each time RegionsPresenter asks for its view state.
 */
package by.dorrinix.sm.feature.create_filter.region

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RegionsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return RegionViewState()
    }
}
