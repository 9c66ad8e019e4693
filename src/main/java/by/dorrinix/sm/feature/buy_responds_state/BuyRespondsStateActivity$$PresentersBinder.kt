/*
 * Tells Moxy which presenter fields BuyRespondsStateActivity has: just one, a
 * BuyRespondsStatePresenter held in its "presenter" property.
 */
package by.dorrinix.sm.feature.buy_responds_state

import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.presenter.binding.PresenterBinder2

open class `BuyRespondsStateActivity$$PresentersBinder` : PresenterBinder<BuyRespondsStateActivity>() {
    public override fun getPresenterFields(): List<PresenterField<in BuyRespondsStateActivity>> =
        ArrayList<PresenterField<in BuyRespondsStateActivity>>(1).apply {
            // The list's capacity of 1 matches this single entry, so adding it never resizes the
            // list.
            add(
                PresenterBinder2(
                    5,
                    BuyRespondsStatePresenter::class.java,
                    "presenter",
                    null
                )
            )
        }
}
