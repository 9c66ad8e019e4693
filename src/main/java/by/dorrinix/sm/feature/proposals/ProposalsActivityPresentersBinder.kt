/*
 * Lists the single presenter field of ProposalsActivity for Moxy, so the library can inject the
 * shared ProposalsPresenter into its presenter property.
 */
package by.dorrinix.sm.feature.proposals

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ProposalsActivity$$PresentersBinder` : PresenterBinder<ProposalsActivity>() {
    override fun getPresenterFields(): List<PresenterField<in ProposalsActivity>> {
        val list = ArrayList<PresenterField<in ProposalsActivity>>(1)
        list.add(PresenterBinder2(22, ProposalsPresenter::class.java, "presenter", null))
        return list
    }
}
