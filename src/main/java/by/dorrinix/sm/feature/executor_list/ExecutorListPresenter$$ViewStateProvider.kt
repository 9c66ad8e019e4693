package by.dorrinix.sm.feature.executor_list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Moxy's generated view-state provider of ExecutorListPresenter (no annotation processor runs): a new view state each call. */
class `ExecutorListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ExecutorListViewState()
}
