package by.dorrinix.sm.feature.respond_list

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Lists the one field, "presenter", that moxy fills for BelsaRiaActivity.
 */
class `BelsaRiaActivity$$PresentersBinder` : PresenterBinder<BelsaRiaActivity>() {
    @Suppress("UNCHECKED_CAST")
    override fun getPresenterFields(): List<PresenterField<in BelsaRiaActivity>> {
        // Capacity 1 matches the single @InjectPresenter field.
        val presenterFields = ArrayList<PresenterField<in BelsaRiaActivity>>(1)
        val presenterBinder = PresenterBinder2(25, BelsaRiaPresenter::class.java, "presenter", null)
        presenterFields.add(presenterBinder as PresenterField<in BelsaRiaActivity>)
        return presenterFields
    }
}
