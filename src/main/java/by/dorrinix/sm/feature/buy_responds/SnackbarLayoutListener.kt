package by.dorrinix.sm.feature.buy_responds

import app.quanebex.BuyRespondsCategory
import app.state.OrderState

import android.view.ViewTreeObserver

class SnackbarLayoutListener(private val activity: BuyRespondsActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * This starts at 0, so the first layout taller than 100 px refreshes the list.
     */
    var lastHeight = 0

    override fun onGlobalLayout() {
        val activity = activity
        val visibleDiff = activity.coordinatorLayout!!.height
        // only a change of more than 100 px counts; the list is refreshed when the area grows
        if (lastHeight > visibleDiff + 100) {
            lastHeight = visibleDiff
        } else if (visibleDiff > lastHeight + 100) {
            lastHeight = visibleDiff
            activity.controller.updateItems(ArrayList((activity.stateLazy.value as OrderState).items as List<BuyRespondsCategory>))
        }
    }
}
