package by.dorrinix.sm.feature.task_close

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Moxy's generated view-state provider of TaskClosePresenter, written by hand (no Moxy processor runs). */
class `TaskClosePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TaskCloseViewState()
}
