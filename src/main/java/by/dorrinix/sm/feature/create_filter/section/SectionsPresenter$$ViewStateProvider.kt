/*
 * Hands Moxy a newly created SectionsViewState every time getViewState is called on this provider.
 */
package by.dorrinix.sm.feature.create_filter.section

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SectionsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SectionsViewState()
    }

}
