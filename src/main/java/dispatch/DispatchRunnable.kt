package dispatch

import by.dorrinix.sm.R
import by.dorrinix.sm.feature.buy_responds.BuyRespondsActivity
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

/**
 * The app's small runnables, merged into one class (R8); [kind] picks the action and [target] is what it works on.
 * 16: the buy-responds screen's tutorial (posted by showTutorial): a tap target on the price of the first respond
 * row, after which the tutorial counts as shown; with no such row laid out yet nothing is shown.
 */
class DispatchRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            16 -> {
                val activity = target as BuyRespondsActivity
                val price = activity.controller.findRespondPrice().first ?: return
                TapTargetView.showFor(
                    activity,
                    TapTarget.forView(price, activity.getString(R.string.taptarget_buy_responds))
                        .transparentTarget(true)
                        .cancelable(true)
                )
                activity.presenter.paymentRepository.setTutorialBuyRespondsPassed()
            }
            else -> throw IllegalArgumentException("No runnable of kind $kind")
        }
    }
}
