package by.dorrinix.sm.feature.tasks_section_filter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Moxy's generated provider (written by hand): TaskSectionFilterViewState is the view state of TasksSectionFilterPresenter. */
open class `TasksSectionFilterPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TaskSectionFilterViewState()
}
