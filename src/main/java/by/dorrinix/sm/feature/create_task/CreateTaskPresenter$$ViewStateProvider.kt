/*
 * Gives Moxy a new CreateTaskViewState for CreateTaskPresenter each time it asks.
 */
package by.dorrinix.sm.feature.create_task

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CreateTaskPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return CreateTaskViewState()
    }
}
