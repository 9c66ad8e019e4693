package by.dorrinix.sm.feature.executor_list_filter

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CalteVikActivity$$PresentersBinder` : PresenterBinder<CalteVikActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CalteVikActivity>> {
        return mutableListOf(
            PresenterBinder2(13, CalteVikPresenter::class.java, "presenter", null)
        )
    }
}
