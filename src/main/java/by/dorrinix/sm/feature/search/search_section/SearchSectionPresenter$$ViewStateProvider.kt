/*
 * Hands Moxy a newly created SearchSectionViewState every time getViewState is called on this
 * provider.
 */
package by.dorrinix.sm.feature.search.search_section

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SearchSectionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SearchSectionViewState()
    }

}
