/*
 * Tells Moxy which field of TaskSectionFilterStatusFragment receives a
 * TaskSectionFilterStatusPresenter: the single field named presenter, which the fragment marks
 * with @InjectPresenter.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_status

import by.dorrinix.sm.feature.subscriptions.PresenterFieldBinder
import moxy.PresenterBinder
import moxy.presenter.PresenterField

// Generated code
class `TaskSectionFilterStatusFragment$$PresentersBinder` :
    PresenterBinder<TaskSectionFilterStatusFragment>() {

    override fun getPresenterFields(): List<PresenterField<in TaskSectionFilterStatusFragment>> {
        return arrayListOf(PresenterFieldBinder(8, TaskSectionFilterStatusPresenter::class.java, "presenter", null))
    }
}
