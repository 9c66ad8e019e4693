package by.dorrinix.sm.feature.router.navigation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Moxy's view state of NavigationRouterPresenter: a new NavigationRouterViewState for each presenter. */
class `NavigationRouterPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = NavigationRouterViewState()
}
