/*
 * Gives Moxy a fresh TaskSortViewState for the sort presenter, so view commands go through it.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_sort

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Generated code
class `TaskSectionSortPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return TaskSortViewState()
    }
}
