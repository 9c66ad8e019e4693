/*
 * Tells Moxy which presenter fields ProfileCustomerFragment has: a single PresenterBinder2 entry
 * for ProfileCustomerPresenter under the field name "presenter", returned as the only element of
 * the list.
 */
package by.dorrinix.sm.feature.profile.customer

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ProfileCustomerFragment$$PresentersBinder`: PresenterBinder<ProfileCustomerFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ProfileCustomerFragment>> {
        val presenterBinder = PresenterBinder2(
            18,
            ProfileCustomerPresenter::class.java,
            "presenter",
            null,
        )
        return mutableListOf<PresenterField<in ProfileCustomerFragment>>(presenterBinder)
    }
}
