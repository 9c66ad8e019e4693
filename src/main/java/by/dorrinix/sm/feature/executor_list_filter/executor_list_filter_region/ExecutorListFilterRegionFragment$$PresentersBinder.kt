/*
 * Tells Moxy which presenter field the region fragment has: one entry, for the property named
 * "presenter", of type ExecutorListFilterRegionPresenter.
 */
package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_region

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ExecutorListFilterRegionFragment$$PresentersBinder` : PresenterBinder<ExecutorListFilterRegionFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ExecutorListFilterRegionFragment>> {
        val arrayList = ArrayList<PresenterField<in ExecutorListFilterRegionFragment>>(1)
        // The name "presenter" must match the @InjectPresenter property on
        // ExecutorListFilterRegionFragment.
        arrayList.add(
            PresenterBinder2(15, ExecutorListFilterRegionPresenter::class.java, "presenter", null)
        )
        return arrayList
    }
}
