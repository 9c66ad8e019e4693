package w4

import by.dorrinix.sm.feature.tasks_section_filter.TasksSectionFilterActivity
import by.dorrinix.sm.feature.tasks_section_filter.TasksSectionFilterPresenter
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_category.CategoryFilterPresenter
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_main.TaskSectionFilterMainPresenter
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_region.TaskSectionFilterRegionPresenter
import modules.PresenterFactory

abstract class TasksSectionFilterModule {
    companion object {
        // The presenter is a scoped definition inside the activity's scope
        @JvmField
        val module = ce.a_2().also { module ->
            val activityScope = fe.c_2(TasksSectionFilterActivity::class)
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
                Zd.a_2(activityScope, TasksSectionFilterPresenter::class, null, PresenterFactory(19), Zd.c_2.Scoped), module
            )
            // The category page's view model (its Compose screen takes it from the activity's scope).
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
                Zd.a_2(activityScope, CategoryFilterPresenter::class, null, PresenterFactory(20), Zd.c_2.Scoped), module
            )
            // The main and region pages take their presenters with Koin's get() (a factory of the root scope).
            module.module.factory { PresenterFactory(21).invoke(this, it) as TaskSectionFilterMainPresenter }
            module.module.factory { PresenterFactory(22).invoke(this, it) as TaskSectionFilterRegionPresenter }
            // Besides the presenter definition, the activity scope itself is also recorded on the
            // module.
            module.d.add(activityScope)
        }
    }
}
