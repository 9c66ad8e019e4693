/*
 * Gives Moxy a new SearchCityViewState whenever it asks for SearchCityPresenter's view state.
 */
package by.dorrinix.sm.feature.search.search_city

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SearchCityPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView>? {
        return SearchCityViewState()
    }
}
