package by.dorrinix.sm.feature.all_tasks

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Moxy's generated provider (written by hand): AllTasksViewState is the view state of AllTasksPresenter. */
open class `AllTasksPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AllTasksViewState()
}
