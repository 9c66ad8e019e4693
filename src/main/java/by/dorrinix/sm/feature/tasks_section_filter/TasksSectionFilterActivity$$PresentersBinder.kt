package by.dorrinix.sm.feature.tasks_section_filter

import by.dorrinix.sm.feature.subscriptions.PresenterFieldBinder
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// Generated code (Moxy's binder, written by hand): the one field Moxy fills, "presenter", is kind 5 of the
// subscriptions presenter binder.
class `TasksSectionFilterActivity$$PresentersBinder` : PresenterBinder<TasksSectionFilterActivity>() {

    override fun getPresenterFields(): List<PresenterField<in TasksSectionFilterActivity>> {
        return arrayListOf(PresenterFieldBinder(5, TasksSectionFilterPresenter::class.java, "presenter", null))
    }
}
