/*
 * Gives Moxy the list of presenter fields to inject into AllTasksActivity. The list has one entry,
 * which targets the field named "presenter" and uses AllTasksPresenter.
 */
package by.dorrinix.sm.feature.all_tasks

import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.presenter.binding.PresenterBinder2

// Moxy looks this class up by name
open class `AllTasksActivity$$PresentersBinder` : PresenterBinder<AllTasksActivity>() {

    override fun getPresenterFields(): List<PresenterField<in AllTasksActivity>> {
        val presenterFields = ArrayList<PresenterField<in AllTasksActivity>>(1)
        // The name "presenter" must match the activity's @InjectPresenter field.
        val allTasksPresenterInjectPresenterBinder = PresenterBinder2(2, AllTasksPresenter::class.java, "presenter", null)
        presenterFields.add(allTasksPresenterInjectPresenterBinder)
        return presenterFields
    }
}
