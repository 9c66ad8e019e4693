package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_category

import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CalteVikCategoryFragment$$PresentersBinder` :  PresenterBinder<CalteVikCategoryFragment>() {
    /**
     * Moxy reads the fragment's presenter fields from this list. The fragment of this tree is the Compose page (its
     * state is CalteVikCategoryController), with no presenter field, so the list stays empty.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in CalteVikCategoryFragment>> {
        val list = ArrayList<PresenterField<in CalteVikCategoryFragment>>(1)
        return list
    }
}
