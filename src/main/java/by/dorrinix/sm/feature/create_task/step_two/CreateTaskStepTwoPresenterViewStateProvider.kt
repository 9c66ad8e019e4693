/*
 * Gives Moxy this presenter's view state: each call returns a new CreateTaskStepTwoViewState.
 */
package by.dorrinix.sm.feature.create_task.step_two

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CreateTaskStepTwoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return CreateTaskStepTwoViewState()
    }
}
