/*
 * Tells Moxy which RegionsActivity field takes an injected presenter: one entry, for the field
 * named "presenter" of type RegionsPresenter, so the list is sized to one.
 */
package by.dorrinix.sm.feature.create_filter.region

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RegionsActivity$$PresentersBinder` : PresenterBinder<RegionsActivity>() {

    override fun getPresenterFields(): List<PresenterField<in RegionsActivity>> {
        val list = ArrayList<PresenterField<in RegionsActivity>>(1)
        list.add(PresenterBinder2(8, RegionsPresenter::class.java, "presenter", null))
        return list
    }
}
