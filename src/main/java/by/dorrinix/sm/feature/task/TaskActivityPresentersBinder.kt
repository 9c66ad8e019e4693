/*
 * Gives Moxy the single presenter field of TaskActivity, the property named presenter of type
 * TaskPresenter, built through PresenterFieldBinder so the activity's @InjectPresenter field gets
 * filled.
 */
package by.dorrinix.sm.feature.task

import by.dorrinix.sm.feature.subscriptions.PresenterFieldBinder
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TaskActivity$$PresentersBinder` : PresenterBinder<TaskActivity>() {

    override fun getPresenterFields() : List<PresenterField<in TaskActivity>> = ArrayList<PresenterField<in TaskActivity>>(1).apply{

        val taskPresenterField = PresenterFieldBinder(
            1, TaskPresenter::class.java,
            "presenter", null)
        add(taskPresenterField)
    }

}
