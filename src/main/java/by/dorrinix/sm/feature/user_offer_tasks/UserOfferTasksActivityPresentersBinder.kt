/*
 * Moxy presenter binder listing the activity's one injected presenter field, named "presenter", of
 * type UserOfferTasksPresenter.
 */
package by.dorrinix.sm.feature.user_offer_tasks

import by.dorrinix.sm.feature.subscriptions.PresenterFieldBinder
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `UserOfferTasksActivity$$PresentersBinder` : PresenterBinder<UserOfferTasksActivity>() {
    override fun getPresenterFields(): List<PresenterField<in UserOfferTasksActivity>> {
        return arrayListOf(
            PresenterFieldBinder(
                11,
                UserOfferTasksPresenter::class.java,
                "presenter",
                null
            )
        )
    }
}
