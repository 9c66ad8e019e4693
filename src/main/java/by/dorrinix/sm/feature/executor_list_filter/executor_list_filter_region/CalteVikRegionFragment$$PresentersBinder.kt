package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_region

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CalteVikRegionFragment$$PresentersBinder` : PresenterBinder<CalteVikRegionFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CalteVikRegionFragment>> {
        val arrayList = ArrayList<PresenterField<in CalteVikRegionFragment>>(1)
        arrayList.add(
            PresenterBinder2(15, CalteVikRegionPresenter::class.java, "presenter", null)
        )
        return arrayList
    }
}
