/*
 * Gives Moxy a new TaskSectionFilterRegionViewState on each call; that object keeps view commands
 * and replays them.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_region

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TaskSectionFilterRegionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return TaskSectionFilterRegionViewState()
    }
}
