/*
 * Gives Moxy a new SubscriptionsViewState each time one is requested for this presenter.
 */
package by.dorrinix.sm.feature.subscriptions

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SubscriptionsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SubscriptionsViewState()
    }
}
