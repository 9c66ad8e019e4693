/*
 * Gives Moxy a new TaskViewState each time it asks this provider for a view state.
 */
package by.dorrinix.sm.feature.task

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TaskPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = TaskViewState()
}
