/*
 * Resolves a dependency from the activity's scope on each call: kind 0 gives the presenter, and
 * any other kind gives the order state.
 */
package by.dorrinix.sm.feature.buy_responds

import injection.scopeOf
import app.state.OrderState

class BuyRespondsKoinFactory(private val activity: BuyRespondsActivity, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        val activity = activity
        return when (kind) {
            0 -> scopeOf(activity).get(BuyRespondsPresenter::class, null, null)
            else -> scopeOf(activity).get(OrderState::class, null, null)
        }
    }
}
