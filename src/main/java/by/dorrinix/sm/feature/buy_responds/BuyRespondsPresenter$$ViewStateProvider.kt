/*
 * Gives Moxy a new BuyRespondsViewState, which queues BuyRespondsView calls and replays them to
 * attached views.
 */
package by.dorrinix.sm.feature.buy_responds

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BuyRespondsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Every call builds a new BuyRespondsViewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return BuyRespondsViewState()
    }
}
