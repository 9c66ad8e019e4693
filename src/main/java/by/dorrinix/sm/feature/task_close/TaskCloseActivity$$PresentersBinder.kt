package by.dorrinix.sm.feature.task_close

import by.dorrinix.sm.feature.subscriptions.PresenterFieldBinder
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/** Moxy's generated binder of TaskCloseActivity's one presenter, written by hand (no Moxy processor runs). */
class `TaskCloseActivity$$PresentersBinder` : PresenterBinder<TaskCloseActivity>() {
    override fun getPresenterFields(): List<PresenterField<in TaskCloseActivity>> {
        val list = ArrayList<PresenterField<in TaskCloseActivity>>(1)
        list.add(PresenterFieldBinder(2, TaskClosePresenter::class.java, "presenter", null))
        return list
    }
}
