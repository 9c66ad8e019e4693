/*
 * Moxy asks this provider for the presenter's view state; each call returns a new
 * BurgerMenuViewState.
 */
package by.dorrinix.sm.ui.base.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BurgerCounterPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return BurgerMenuViewState()
    }
}
