/*
 * Supplies Moxy with a one-element list describing the single presenter field of ChatActivity, a
 * ChatPresenter tagged "presenter", which Moxy uses to fill the activity's injected property.
 */
package by.dorrinix.sm.feature.chat

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ChatActivity$$PresentersBinder` : PresenterBinder<ChatActivity>() {
    override fun getPresenterFields(): List<PresenterField<in ChatActivity>> {
        val list = ArrayList<PresenterField<in ChatActivity>>(1)
        val inj = PresenterBinder2(6, ChatPresenter::class.java, "presenter", null)
        list.add(inj)
        return list
    }
}
