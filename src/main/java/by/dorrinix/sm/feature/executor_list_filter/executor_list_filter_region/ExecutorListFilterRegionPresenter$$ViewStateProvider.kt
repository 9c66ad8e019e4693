/*
 * Supplies Moxy with the region page's view state; each getViewState call builds a new
 * ExecutorListFilterRegionViewState.
 */
package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_region

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ExecutorListFilterRegionPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ExecutorListFilterRegionViewState()
}
