/*
 * Gives Moxy a new ExecutorListFilterMainViewState for each request for the main presenter's view
 * state.
 */
package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ExecutorListFilterMainPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ExecutorListFilterMainViewState()
}
