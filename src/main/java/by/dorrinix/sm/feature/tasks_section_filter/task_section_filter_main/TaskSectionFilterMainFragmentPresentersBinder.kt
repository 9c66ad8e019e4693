/*
 * Moxy binder that declares a single presenter field on TaskSectionFilterMainFragment, named
 * presenter and typed TaskSectionFilterMainPresenter. The name string must match the fragment's
 * property for injection to find it.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_main

import by.dorrinix.sm.feature.subscriptions.PresenterFieldBinder
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TaskSectionFilterMainFragment$$PresentersBinder` : PresenterBinder<TaskSectionFilterMainFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TaskSectionFilterMainFragment>> {
        return mutableListOf(PresenterFieldBinder(6, TaskSectionFilterMainPresenter::class.java, "presenter", null))
    }
}
