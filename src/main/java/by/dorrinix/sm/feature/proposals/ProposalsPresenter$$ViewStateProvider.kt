/*
 * Gives Moxy a new ProposalsViewState each time the presenter's view state is requested.
 */
package by.dorrinix.sm.feature.proposals

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ProposalsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ProposalsViewState()

}
