/*
 * Gives moxy the one presenter field of SubscriptionTasksActivity, named "presenter", described by
 * a PresenterBinder2 built from the presenter class.
 */
package by.dorrinix.sm.feature.subscription_tasks

import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.presenter.binding.PresenterBinder2

class `SubscriptionTasksActivity$$PresentersBinder` : PresenterBinder<SubscriptionTasksActivity>() {
    override fun getPresenterFields(): List<PresenterField<in SubscriptionTasksActivity>> {
        // The capacity of 1 matches the single field added below.
        val presenters = ArrayList<PresenterField<in SubscriptionTasksActivity>>(1)
        presenters.add(
            PresenterBinder2(
                29,
                SubscriptionTasksPresenter::class.java, "presenter",
                null
            )
        )
        return presenters
    }
}
