/*
 * Gives Moxy a new TaskRespondViewState on every request for TaskRespondPresenter's view state.
 */
package by.dorrinix.sm.feature.task_respond

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TaskRespondPresenter$$ViewStateProvider` : ViewStateProvider() {

    public override fun getViewState(): MvpViewState<out MvpView> {
        return TaskRespondViewState()
    }
}
