/*
 * Tells Moxy which fields of the fragment to inject. There is a single one, named "presenter", of
 * type CreateTaskStepOnePresenter.
 */
package by.dorrinix.sm.feature.create_task.step_one

import moxy.PresenterBinder
import moxy.presenter.PresenterField

import app.presenter.binding.PresenterBinder2

class `CreateTaskStepOneFragment$$PresentersBinder`() : PresenterBinder<CreateTaskStepOneFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in CreateTaskStepOneFragment>> {
    val list = ArrayList<PresenterField<in CreateTaskStepOneFragment>>(1)
    val presenterField: PresenterField<in CreateTaskStepOneFragment> = PresenterBinder2(
      10, CreateTaskStepOnePresenter::class.java,
      "presenter",
      null
    )
    list.add(presenterField)
    return list
  }
}
