/*
 * Tells Moxy that UserCustomerTasksActivity has one presenter field, named presenter, of type
 * UserCustomerTasksPresenter, by returning a one-entry list holding a PresenterFieldBinder whose
 * other arguments, 10 and null, pass through unchanged.
 */
package by.dorrinix.sm.feature.user_customer_tasks

import by.dorrinix.sm.feature.subscriptions.PresenterFieldBinder

import java.util.ArrayList

import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `UserCustomerTasksActivity$$PresentersBinder` : PresenterBinder<UserCustomerTasksActivity>() {
    override fun getPresenterFields(): List<PresenterField<in UserCustomerTasksActivity>> {
        val binderList = ArrayList<PresenterField<in UserCustomerTasksActivity>>(1)
        binderList.add(
            PresenterFieldBinder(
                10,
                UserCustomerTasksPresenter::class.java,
                "presenter",
                null
            )
        )
        return binderList
    }
}
