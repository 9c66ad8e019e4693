package by.dorrinix.sm.feature.buy_responds

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Lets Moxy inject a QuaneBexPresenter into the activity's presenter property.
 */
class `QuaneBexActivity$$PresentersBinder` : PresenterBinder<QuaneBexActivity>() {

    override fun getPresenterFields(): List<PresenterField<in QuaneBexActivity>> {
        var presenter = PresenterBinder2(
            4,
            QuaneBexPresenter::class.java,
            "presenter",
            null,
        )
        return mutableListOf(presenter)
    }
}
