package w4

import by.dorrinix.sm.feature.tasks_section_filter.TasksSectionFilterActivity
import by.dorrinix.sm.feature.tasks_section_filter.TasksSectionFilterPresenter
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
            // Besides the presenter definition, the activity scope itself is also recorded on the
            // module.
            module.d.add(activityScope)
        }
    }
}
