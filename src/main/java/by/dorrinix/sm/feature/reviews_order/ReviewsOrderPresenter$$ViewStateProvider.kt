/*
 * Supplies Moxy with the view state for ReviewsOrderPresenter, creating a new
 * ReviewsOrderViewState on every call.
 */
package by.dorrinix.sm.feature.reviews_order

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import reviewsorder.ReviewsOrderViewState

class `ReviewsOrderPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ReviewsOrderViewState()
    }
}
