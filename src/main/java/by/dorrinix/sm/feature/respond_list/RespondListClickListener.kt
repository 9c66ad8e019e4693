/*
 * Runs one of two actions for RespondListActivity, chosen by action when a view is clicked. Action
 * 0 builds the buy-availability request from the presenter's balanceInteractor and feeds its
 * results to RespondListResultConsumer operation 2, which drives the toolbar progress and the
 * empty state.
 */
package by.dorrinix.sm.feature.respond_list

import android.view.View
import androidx.compose.foundation.gestures.n0_2
import androidx.compose.ui.layout.C_2
import io.reactivex.rxjava3.internal.observers.k
import lifecycle.PresenterEvent

/**
 * Action 0 checks buy availability; any other value is the retry button.
 */
class RespondListClickListener(
    val activity: RespondListActivity,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The retry branch calls loadBalance(false, true): fromCache set to true skips the cached
        // balance, and forceLoad set to false first clears hasLoadError and shows the loading
        // state.
        when (action) {
            0 -> {
                if (!b0.c_2.C(activity.toolbarProgress)) {
                    val presenter = activity.presenter
                    val balanceInteractor = presenter.balanceInteractor
                    val buyRespondsAvailability = balanceInteractor.userSource.getUserId()
                        .h(n0_2(24, balanceInteractor, null), Int.MAX_VALUE)
                        .k(RespondBalanceMapper.booleanMapper)
                        .m(RespondBalanceMapper.throwableToBoolean)
                        .o(nb.e_2.i(RespondListBalanceCallable.BOOLEAN))
                    val results = C_2.y(presenter.mainThreadHelper, buyRespondsAvailability).l(mb.b_2.a())
                    // Operation 2 toggles the toolbar progress and opens the purchase screen only
                    // when the result body is true.
                    val resultConsumer = k(RespondListResultConsumer(presenter, 2), sb.b_2.e)
                    results.p(resultConsumer)
                    // Each accepted click adds one more subscription, and each one is held until
                    // the presenter's DESTROY event.
                    presenter.addDisposable(resultConsumer, PresenterEvent.DESTROY)
                }
            }
            else -> activity.presenter.loadBalance(false, true)
        }
    }
}
