package by.dorrinix.sm.feature.offer_task

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/** Moxy's generated binder of OfferTaskActivity's one presenter, written by hand (no Moxy processor runs). */
class `OfferTaskActivity$$PresentersBinder` : PresenterBinder<OfferTaskActivity>() {
    override fun getPresenterFields(): List<PresenterField<in OfferTaskActivity>> {
        val list = ArrayList<PresenterField<in OfferTaskActivity>>(1)
        list.add(PresenterBinder2(16, OfferTaskPresenter::class.java, "presenter", null))
        return list
    }
}
