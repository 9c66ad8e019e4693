/*
 * Tells Moxy which field of TaskReviewActivity receives a presenter: a single TaskReviewPresenter
 * field named "presenter", matching the @InjectPresenter property and built through
 * PresenterFieldBinder.
 */
package by.dorrinix.sm.feature.task_review

import by.dorrinix.sm.feature.subscriptions.PresenterFieldBinder

import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TaskReviewActivity$$PresentersBinder` : PresenterBinder<TaskReviewActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TaskReviewActivity>> {
        return ArrayList<PresenterField<in TaskReviewActivity>>(1).apply {
            add(PresenterFieldBinder(4, TaskReviewPresenter::class.java, "presenter", null))
        }
    }

}
