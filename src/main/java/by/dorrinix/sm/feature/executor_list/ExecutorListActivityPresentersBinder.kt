/*
 * Gives Moxy the activity's single presenter field: a one-entry list binding the `presenter`
 * property to ExecutorListPresenter.
 */
package by.dorrinix.sm.feature.executor_list

import app.presenter.binding.PresenterBinder2
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ExecutorListActivity$$PresentersBinder` : PresenterBinder<ExecutorListActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ExecutorListActivity>> {
        // Capacity 1 matches the one @InjectPresenter field; another injected presenter would need
        // its own entry here.
        val presenters = ArrayList<PresenterField<in ExecutorListActivity>>(1)
        presenters.add(
            PresenterBinder2(
                12,
                ExecutorListPresenter::class.java,
                "presenter",
                null
            )
        )
        return presenters
    }
}
