/*
 * Supplies Moxy with a new SplashViewState whenever it asks for the splash presenter's view state.
 */
package by.dorrinix.sm.feature.splash

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SplashPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return SplashViewState()
    }
}
