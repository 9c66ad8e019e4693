/*
 * Creates a new CustomerProfileViewState each time Moxy asks for this presenter's view state.
 */
package by.dorrinix.sm.feature.profile.customer

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProfileCustomerPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CustomerProfileViewState()
    }
}
