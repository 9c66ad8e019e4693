package by.dorrinix.sm.feature.buy_responds_state

import moxy.PresenterBinder
import moxy.presenter.PresenterField
import app.presenter.binding.PresenterBinder2

open class `QuaneBexStateActivity$$PresentersBinder` : PresenterBinder<QuaneBexStateActivity>() {
    public override fun getPresenterFields(): List<PresenterField<in QuaneBexStateActivity>> =
        ArrayList<PresenterField<in QuaneBexStateActivity>>(1).apply {
            add(
                PresenterBinder2(
                    5,
                    QuaneBexStatePresenter::class.java,
                    "presenter",
                    null
                )
            )
        }
}
