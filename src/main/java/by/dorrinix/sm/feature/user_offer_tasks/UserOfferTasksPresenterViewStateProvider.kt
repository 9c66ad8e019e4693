/*
 * Hands Moxy a new OfferTasksViewState, through which the presenter's viewState calls pass.
 */
package by.dorrinix.sm.feature.user_offer_tasks

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `UserOfferTasksPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?> {
        return OfferTasksViewState()
    }
}
