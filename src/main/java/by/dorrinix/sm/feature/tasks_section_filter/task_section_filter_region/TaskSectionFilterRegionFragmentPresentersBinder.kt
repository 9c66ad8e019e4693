/*
 * Moxy binder declaring the fragment's single presenter field, by the name presenter and the type
 * TaskSectionFilterRegionPresenter. The string must match the property name.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_region

import by.dorrinix.sm.feature.subscriptions.PresenterFieldBinder
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TaskSectionFilterRegionFragment$$PresentersBinder` : PresenterBinder<TaskSectionFilterRegionFragment>() {


    override fun getPresenterFields() = mutableListOf<PresenterField<in TaskSectionFilterRegionFragment>>(
            PresenterFieldBinder(7, TaskSectionFilterRegionPresenter::class.java, "presenter", null))

}
