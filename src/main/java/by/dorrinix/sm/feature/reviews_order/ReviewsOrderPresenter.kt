/*
 * Presenter with no behavior of its own beyond what BaseMvpPresenter gives.
 */
package by.dorrinix.sm.feature.reviews_order

import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import moxy.InjectViewState
import moxy.MvpView

@InjectViewState
class ReviewsOrderPresenter : BaseMvpPresenter<MvpView>() {
}
