/*
 * Builds, on each getPresenterFields call, a new list of the presenter fields that Moxy fills in
 * BuyRespondsActivity.
 */
package by.dorrinix.sm.feature.buy_responds

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Lets Moxy inject a BuyRespondsPresenter into the activity's presenter property.
 */
class `BuyRespondsActivity$$PresentersBinder` : PresenterBinder<BuyRespondsActivity>() {

    override fun getPresenterFields(): List<PresenterField<in BuyRespondsActivity>> {
        var presenter = PresenterBinder2(
            4,
            BuyRespondsPresenter::class.java,
            "presenter",
            null,
        )
        // The list has a single entry, matching the activity's one @InjectPresenter property.
        return mutableListOf(presenter)
    }
}
