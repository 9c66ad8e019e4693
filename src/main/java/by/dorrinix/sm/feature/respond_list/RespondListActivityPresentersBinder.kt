/*
 * Moxy's presenter binder for RespondListActivity. It reports one field, "presenter", built by
 * PresenterBinder2 with kind 25, which matches the activity's lazyScope. The unchecked cast fits
 * it to the list's element type.
 */
package by.dorrinix.sm.feature.respond_list

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `RespondListActivity$$PresentersBinder` : PresenterBinder<RespondListActivity>() {
    @Suppress("UNCHECKED_CAST")
    override fun getPresenterFields(): List<PresenterField<in RespondListActivity>> {
        val presenterFields = ArrayList<PresenterField<in RespondListActivity>>(1)
        val presenterBinder = PresenterBinder2(25, RespondListPresenter::class.java, "presenter", null)
        presenterFields.add(presenterBinder as PresenterField<in RespondListActivity>)
        return presenterFields
    }
}
