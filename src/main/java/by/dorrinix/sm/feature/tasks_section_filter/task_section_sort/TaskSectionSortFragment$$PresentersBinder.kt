/*
 * Tells Moxy to inject a TaskSectionSortPresenter into the presenter field of
 * TaskSectionSortFragment, the one field listed for this fragment.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_sort

import by.dorrinix.sm.feature.subscriptions.PresenterFieldBinder
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// Generated code
class `TaskSectionSortFragment$$PresentersBinder` :
    PresenterBinder<TaskSectionSortFragment>() {

    override fun getPresenterFields(): List<PresenterField<in TaskSectionSortFragment>> {
        return arrayListOf(PresenterFieldBinder(9, TaskSectionSortPresenter::class.java, "presenter", null))
    }
}
