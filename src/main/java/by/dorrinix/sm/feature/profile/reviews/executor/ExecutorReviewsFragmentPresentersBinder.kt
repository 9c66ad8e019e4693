/*
 * Lets Moxy find the presenter field of ExecutorReviewsFragment, listing a single PresenterField
 * for ExecutorReviewsPresenter.
 */
package by.dorrinix.sm.feature.profile.reviews.executor

import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.presenter.binding.PresenterBinder2

class `ExecutorReviewsFragment$$PresentersBinder` : PresenterBinder<ExecutorReviewsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ExecutorReviewsFragment>> {
        val list = ArrayList<PresenterField<in ExecutorReviewsFragment>>(1)

        // "presenter" matches the @InjectPresenter field in ExecutorReviewsFragment; the other
        // arguments are passed as given.
        list.add(PresenterBinder2(21, ExecutorReviewsPresenter::class.java, "presenter", null))

        return list
    }
}
