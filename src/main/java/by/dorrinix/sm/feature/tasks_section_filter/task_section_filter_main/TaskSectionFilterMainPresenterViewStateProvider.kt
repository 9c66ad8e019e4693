/*
 * Gives Moxy a new TaskSectionFilterMainViewState on each call; that object records view commands
 * and replays them to reattached views.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TaskSectionFilterMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return TaskSectionFilterMainViewState()
    }
}
