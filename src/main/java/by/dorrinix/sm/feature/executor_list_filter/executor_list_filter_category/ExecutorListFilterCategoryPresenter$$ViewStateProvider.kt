/*
 * Gives Moxy a new ExecutorListFilterCategoryViewState each time the category presenter's view
 * state is requested.
 */
package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_category

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ExecutorListFilterCategoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ExecutorListFilterCategoryViewState()
    }

}
