/*
 * Gives Moxy a new RespondViewState each time this presenter's view state is requested.
 */
package by.dorrinix.sm.feature.respond

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `RespondSectionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RespondViewState()
}
