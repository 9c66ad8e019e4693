/*
 * Tells Moxy that TaskRespondActivity has one presenter field, taskRespondPresenter, of type
 * TaskRespondPresenter, so Moxy can inject it.
 */
package by.dorrinix.sm.feature.task_respond

import by.dorrinix.sm.feature.subscriptions.PresenterFieldBinder
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TaskRespondActivity$$PresentersBinder` : PresenterBinder<TaskRespondActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TaskRespondActivity>> {
        val presenterField = PresenterFieldBinder(
            3,
            TaskRespondPresenter::class.java,
            "taskRespondPresenter",
            null
        )

        return mutableListOf<PresenterField<in TaskRespondActivity>>(presenterField)
    }
}
