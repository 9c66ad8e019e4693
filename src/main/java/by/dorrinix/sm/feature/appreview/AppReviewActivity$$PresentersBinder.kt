/*
 * Tells Moxy how to create AppReviewActivity's single presenter property, through a
 * PresenterBinder2 for AppReviewPresenter.
 */
package by.dorrinix.sm.feature.appreview

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AppReviewActivity$$PresentersBinder` : PresenterBinder<AppReviewActivity>() {

    /**
     * A new list is built on every call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in AppReviewActivity>> {
        // The field name "presenter" matches the @InjectPresenter property in AppReviewActivity.
        return mutableListOf<PresenterField<in AppReviewActivity>>(PresenterBinder2(3, AppReviewPresenter::class.java, "presenter", null))
    }
}
