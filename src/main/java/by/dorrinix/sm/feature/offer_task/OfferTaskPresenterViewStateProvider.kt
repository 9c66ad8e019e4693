/*
 * Supplies Moxy with a new OfferTaskViewState whenever OfferTaskPresenter's view state is
 * requested.
 */
package by.dorrinix.sm.feature.offer_task

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `OfferTaskPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return OfferTaskViewState()
    }

}
