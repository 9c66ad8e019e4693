/*
 * Gives Moxy a new UserCustomerTasksViewState each time the presenter's view state is requested.
 */
package by.dorrinix.sm.feature.user_customer_tasks

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `UserCustomerTasksPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return UserCustomerTasksViewState()
    }
}
