/*
 * Gives Moxy the presenter fields to inject into `SubscriptionsActivity`: a single
 * `SubscriptionsPresenter` bound to the field named "presenter".
 */
package by.dorrinix.sm.feature.subscriptions

import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `SubscriptionsActivity$$PresentersBinder` : PresenterBinder<SubscriptionsActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in SubscriptionsActivity>> {
        // Sized for its one entry.
        val list = ArrayList<PresenterField<in SubscriptionsActivity>>(1)
        list.add(PresenterFieldBinder(0, SubscriptionsPresenter::class.java, "presenter", null))
        return list
    }
}
