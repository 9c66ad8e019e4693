/*
 * Tells Moxy that StartActivity has exactly one presenter field, a PresenterInjectionField, and
 * returns it in a new mutable list on each call.
 */
package by.dorrinix.sm.feature.start

import by.dorrinix.sm.feature.search.search_city.PresenterInjectionField
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `StartActivity$$PresentersBinder` : PresenterBinder<StartActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in StartActivity>> {
        val field: PresenterField<StartActivity> = PresenterInjectionField()

        return mutableListOf(field)
    }
}
