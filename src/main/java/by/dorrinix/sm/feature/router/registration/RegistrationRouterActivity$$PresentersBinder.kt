/*
 * Gives moxy the one presenter field of RegistrationRouterActivity, the field named "presenter".
 */
package by.dorrinix.sm.feature.router.registration

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/** Moxy's binder of RegistrationRouterActivity: its presenter field is PresenterBinder2's kind 27. */
class `RegistrationRouterActivity$$PresentersBinder` : PresenterBinder<RegistrationRouterActivity>() {

    /**
     * Builds a new list on every call, holding a single PresenterBinder2 for
     * RegistrationRouterPresenter with null as its last argument.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in RegistrationRouterActivity>> =
        mutableListOf<PresenterField<in RegistrationRouterActivity>>(PresenterBinder2(27, RegistrationRouterPresenter::class.java, "presenter", null))
}
