/*
 * Tells Moxy that CreateTaskStepTwoFragment has one presenter field, named presenter, of type
 * CreateTaskStepTwoPresenter, to inject.
 */
package by.dorrinix.sm.feature.create_task.step_two

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CreateTaskStepTwoFragment$$PresentersBinder` : PresenterBinder<CreateTaskStepTwoFragment>() {
    override fun getPresenterFields(): List<PresenterField<in CreateTaskStepTwoFragment>> {
        val list = ArrayList<PresenterField<in CreateTaskStepTwoFragment>>(1)
        list.add(PresenterBinder2(11, CreateTaskStepTwoPresenter::class.java, "presenter", null))
        return list
    }
}
