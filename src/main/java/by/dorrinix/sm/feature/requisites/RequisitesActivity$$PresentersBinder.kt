package by.dorrinix.sm.feature.requisites

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// Generated code (Moxy's binder, written by hand): the one field Moxy fills, "presenter", is kind 23 of the shared
// presenter binder.
class `RequisitesActivity$$PresentersBinder` : PresenterBinder<RequisitesActivity>() {

    override fun getPresenterFields(): List<PresenterField<in RequisitesActivity>> {
        val presenterFields = ArrayList<PresenterField<in RequisitesActivity>>(1)
        presenterFields.add(PresenterBinder2(23, RequisitesPresenter::class.java, "presenter", null))
        return presenterFields
    }
}
