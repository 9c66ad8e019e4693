/*
 * Holds one shared module, built once in the companion, that ties AllTasksPresenter, made by
 * PresenterFactory(18), to AllTasksActivity.
 */
package alltasks.module

import by.dorrinix.sm.feature.all_tasks.AllTasksActivity
import by.dorrinix.sm.feature.all_tasks.AllTasksPresenter
import modules.PresenterFactory

abstract class AllTasksModule {
    companion object {
        // The presenter is a scoped definition inside the activity's scope
        @JvmField
        val module = ce.a_2().also { module ->
            val activityScope = fe.c_2(AllTasksActivity::class)
            androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
                Zd.a_2(activityScope, AllTasksPresenter::class, null, PresenterFactory(18), Zd.c_2.Scoped), module
            )
            // activityScope is added to module.d only after the presenter definition has been
            // passed in with it.
            module.d.add(activityScope)
        }
    }
}
