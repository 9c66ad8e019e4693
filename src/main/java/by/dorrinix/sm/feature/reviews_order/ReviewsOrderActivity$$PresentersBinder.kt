/*
 * Lists for Moxy the single presenter field of ReviewsOrderActivity, named presenter and of type
 * ReviewsOrderPresenter, built by PresenterBinder2 with index 0.
 */
package by.dorrinix.sm.feature.reviews_order

import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.presenter.binding.PresenterBinder2

class `ReviewsOrderActivity$$PresentersBinder` : PresenterBinder<ReviewsOrderActivity>() {

    override fun getPresenterFields(): List<PresenterField<in ReviewsOrderActivity>> = arrayListOf<PresenterField<in ReviewsOrderActivity>>(
        PresenterBinder2(0, ReviewsOrderPresenter::class.java, "presenter", null)
    )
}
