/*
 * Registers ProfileActivity's single presenter field with Moxy as a one-element list: a
 * PresenterBinder2 for ProfilePresenter under the field name "presenter", matching the
 * @InjectPresenter property of the activity.
 */
package by.dorrinix.sm.feature.profile

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ProfileActivity$$PresentersBinder` : PresenterBinder<ProfileActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ProfileActivity>> {
        val binders: MutableList<PresenterField<in ProfileActivity>> =
            ArrayList<PresenterField<in ProfileActivity>>(1)
        binders.add(
            PresenterBinder2(
                17,
                ProfilePresenter::class.java,
                "presenter",
                null
            )
        )
        return binders
    }
}
