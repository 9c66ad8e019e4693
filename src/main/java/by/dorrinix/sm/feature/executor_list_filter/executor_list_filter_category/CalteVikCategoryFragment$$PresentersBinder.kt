package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_category

import by.dorrinix.sm.feature.add_complain.PresenterFieldBinder

import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CalteVikCategoryFragment$$PresentersBinder` :  PresenterBinder<CalteVikCategoryFragment>() {
    /**
     * Moxy reads the fragment's presenter fields from this list, which holds exactly one entry.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in CalteVikCategoryFragment>> {
        val list = ArrayList<PresenterField<in CalteVikCategoryFragment>>(1)
        list.add(PresenterFieldBinder(null))
        return list
    }
}
