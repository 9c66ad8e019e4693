/*
 * Supplies Moxy with a new CreateFilterViewState whenever the presenter's view state is requested.
 */
package by.dorrinix.sm.feature.create_filter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CreateFilterPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CreateFilterViewState()
}
