/*
 * Tells Moxy that SearchCityActivity has one presenter field, named presenter, which holds a
 * SearchCityPresenter.
 */
package by.dorrinix.sm.feature.search.search_city

import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.presenter.binding.PresenterBinder2

open class `SearchCityActivity$$PresentersBinder` : PresenterBinder<SearchCityActivity>() {
    public override fun getPresenterFields(): List<PresenterField<in SearchCityActivity>> {
        val presenterBinders = ArrayList<PresenterField<in SearchCityActivity>>(1)
        // The name must match the activity's presenter property.
        presenterBinders.add(PresenterBinder2(28, SearchCityPresenter::class.java, "presenter", null))
        return presenterBinders
    }
}
