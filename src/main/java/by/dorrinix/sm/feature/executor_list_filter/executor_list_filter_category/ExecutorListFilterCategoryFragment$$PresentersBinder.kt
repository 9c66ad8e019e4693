package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_category

import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ExecutorListFilterCategoryFragment$$PresentersBinder` :  PresenterBinder<ExecutorListFilterCategoryFragment>() {
    /**
     * Moxy reads the fragment's presenter fields from this list. The fragment of this tree is the Compose page (its
     * state is ExecutorListFilterCategoryController), with no presenter field, so the list stays empty.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in ExecutorListFilterCategoryFragment>> {
        val list = ArrayList<PresenterField<in ExecutorListFilterCategoryFragment>>(1)
        return list
    }
}
