/*
 * Gives moxy the one presenter field of NavigationRouterActivity, the field named "presenter".
 */
package by.dorrinix.sm.feature.router.navigation

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/** Moxy's binder of NavigationRouterActivity: its presenter field is PresenterBinder2's kind 26. */
class `NavigationRouterActivity$$PresentersBinder` : PresenterBinder<NavigationRouterActivity>() {

    /**
     * Builds a new list on every call, holding a single PresenterBinder2 with null as its last
     * argument.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in NavigationRouterActivity>> =
        mutableListOf<PresenterField<in NavigationRouterActivity>>(PresenterBinder2(26, NavigationRouterPresenter::class.java, "presenter", null))
}
