/*
 * Gives Moxy a new ProfileViewState for ProfilePresenter each time one is requested.
 */
package by.dorrinix.sm.feature.profile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ProfileViewState()
    }
}
