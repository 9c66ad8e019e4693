/*
 * Gives Moxy the view state for SubscriptionTasksPresenter, creating a new
 * SubscriptionTasksViewState on each call.
 */
package by.dorrinix.sm.feature.subscription_tasks

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SubscriptionTasksPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SubscriptionTasksViewState()
    }
}
