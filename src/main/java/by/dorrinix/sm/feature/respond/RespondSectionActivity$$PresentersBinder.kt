/*
 * Tells Moxy that RespondSectionActivity has one presenter field, "presenter", of type
 * RespondSectionPresenter. PresenterBinder2 builds it with the same number 24 that the activity's
 * router passes to PresenterFactory.
 */
package by.dorrinix.sm.feature.respond

import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.presenter.binding.PresenterBinder2
import java.util.ArrayList

open class `RespondSectionActivity$$PresentersBinder` : PresenterBinder<RespondSectionActivity>() {
    override fun getPresenterFields(): List<PresenterField<in RespondSectionActivity>> {
        val presenterFields = ArrayList<PresenterField<in RespondSectionActivity>>(1)
        presenterFields.add(PresenterBinder2(24, RespondSectionPresenter::class.java, "presenter", null))
        return presenterFields
    }
}
