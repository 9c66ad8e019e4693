/*
 * Supplies Moxy with a new ExecutorListFilterViewState on every call, which the executor filter
 * presenter's views then receive.
 */
package by.dorrinix.sm.feature.executor_list_filter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ExecutorListFilterPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ExecutorListFilterViewState()
    }
}
