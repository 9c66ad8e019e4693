/*
 * Tells Moxy which CreateFilterActivity field receives a presenter. The list holds one
 * PresenterBinder2 entry, which names the field presenter and gives CreateFilterPresenter as its
 * class.
 */
package by.dorrinix.sm.feature.create_filter

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CreateFilterActivity$$PresentersBinder` : PresenterBinder<CreateFilterActivity>() {
    override fun getPresenterFields(): List<PresenterField<in CreateFilterActivity>> {
        val presenterFields = ArrayList<PresenterField<in CreateFilterActivity>>(1)
        val createFilterActivityPresenterInjectPresenter =
            PresenterBinder2(
                7,
                CreateFilterPresenter::class.java,
                "presenter",
                null
            )
        presenterFields.add(createFilterActivityPresenterInjectPresenter)
        return presenterFields
    }
}
