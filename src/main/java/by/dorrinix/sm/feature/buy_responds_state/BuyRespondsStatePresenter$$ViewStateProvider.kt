/*
 * Gives Moxy the view state for BuyRespondsStatePresenter, a new BuyRespondsStateViewStateImpl on
 * each call.
 */
package by.dorrinix.sm.feature.buy_responds_state

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BuyRespondsStatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return BuyRespondsStateViewStateImpl()
    }
}
