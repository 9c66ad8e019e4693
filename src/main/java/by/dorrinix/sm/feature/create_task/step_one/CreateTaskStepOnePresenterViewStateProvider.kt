/*
 * Gives Moxy a new StepOneViewState to hold the presenter's view commands.
 */
package by.dorrinix.sm.feature.create_task.step_one

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CreateTaskStepOnePresenter$$ViewStateProvider`() : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> {
    return StepOneViewState()
  }
}
