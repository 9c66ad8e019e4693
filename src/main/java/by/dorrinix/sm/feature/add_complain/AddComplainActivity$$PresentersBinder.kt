/*
 * Tells Moxy which field of the activity receives a presenter: the single `presenter` field of
 * type `AddComplainPresenter`. That is the field marked `@InjectPresenter` in the activity.
 */
package by.dorrinix.sm.feature.add_complain

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AddComplainActivity$$PresentersBinder` : PresenterBinder<AddComplainActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in AddComplainActivity>> {
        return mutableListOf<PresenterField<in AddComplainActivity>>(PresenterBinder2(1, AddComplainPresenter::class.java, "presenter", null))
    }
}
