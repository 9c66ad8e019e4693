/*
 * Tells Moxy which presenter field of ExecutorListFilterActivity to inject: the single field named
 * presenter.
 */
package by.dorrinix.sm.feature.executor_list_filter

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ExecutorListFilterActivity$$PresentersBinder` : PresenterBinder<ExecutorListFilterActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ExecutorListFilterActivity>> {
        // A fresh mutable list is built on every call.
        return mutableListOf(
            PresenterBinder2(13, ExecutorListFilterPresenter::class.java, "presenter", null)
        )
    }
}
