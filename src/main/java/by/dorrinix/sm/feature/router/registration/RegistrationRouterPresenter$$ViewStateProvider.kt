package by.dorrinix.sm.feature.router.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Moxy's view state of RegistrationRouterPresenter: a new RegistrationViewState for each presenter. */
class `RegistrationRouterPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationViewState()
}
