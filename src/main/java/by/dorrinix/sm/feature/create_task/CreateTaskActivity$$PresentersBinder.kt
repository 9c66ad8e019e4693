package by.dorrinix.sm.feature.create_task

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/** Moxy's generated binder of CreateTaskActivity's one presenter, written by hand (no Moxy processor runs). */
class `CreateTaskActivity$$PresentersBinder` : PresenterBinder<CreateTaskActivity>() {
    override fun getPresenterFields(): List<PresenterField<in CreateTaskActivity>> {
        val list = ArrayList<PresenterField<in CreateTaskActivity>>(1)
        list.add(PresenterBinder2(9, CreateTaskPresenter::class.java, "presenter", null))
        return list
    }
}
