/*
 * Tells Moxy which field of CustomerReviewsFragment receives a presenter, returning one
 * PresenterField for CustomerReviewsPresenter.
 */
package by.dorrinix.sm.feature.profile.reviews.customer

import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.presenter.binding.PresenterBinder2

class `CustomerReviewsFragment$$PresentersBinder` : PresenterBinder<CustomerReviewsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CustomerReviewsFragment>> {
        val list = ArrayList<PresenterField<in CustomerReviewsFragment>>(1)

        // "presenter" names the @InjectPresenter field in CustomerReviewsFragment; the remaining
        // arguments are passed as given.
        list.add(PresenterBinder2(20, CustomerReviewsPresenter::class.java, "presenter", null))

        return list
    }
}
