/*
 * Tells Moxy that ExecutorListFilterMainFragment has exactly one field to inject: "presenter", of
 * type ExecutorListFilterMainPresenter.
 */
package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_main

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ExecutorListFilterMainFragment$$PresentersBinder` : PresenterBinder<ExecutorListFilterMainFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ExecutorListFilterMainFragment>> {
        // Capacity 1 matches the single entry added below.
        val arrayList = ArrayList<PresenterField<in ExecutorListFilterMainFragment>>(1)
        arrayList.add(
            PresenterBinder2(14, ExecutorListFilterMainPresenter::class.java, "presenter", null)
        )
        return arrayList
    }
}
