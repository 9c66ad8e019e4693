package reviewsorder

import moxy.MvpView
import moxy.viewstate.MvpViewState

/**
 * View state of the reviews order screen; its view takes no presenter calls, so nothing is
 * recorded.
 */
class ReviewsOrderViewState : MvpViewState<MvpView>(), MvpView
