/*
 * Builds the dependency module once, when the object is initialised. It describes
 * TaskClosePresenter as a scoped bean under TaskCloseActivity's type qualifier and passes that
 * definition with the module to a_2.z.
 */
package taskclose

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import by.dorrinix.sm.feature.task_close.TaskCloseActivity
import by.dorrinix.sm.feature.task_close.TaskClosePresenter
import definition.BeanDefinition
import definition.ScopeKind
import di.Module
import modules.PresenterFactory
import identity.TypeValue

object TaskCloseModule {
    val module: Module

    init {
        val module = Module()
        val scopeQualifier = TypeValue(TaskCloseActivity::class)
        a_2.z(
            BeanDefinition(
                scopeQualifier,
                TaskClosePresenter::class,
                null,
                PresenterFactory(13),
                ScopeKind.Scoped
            ),
            module
        )
        // The qualifier is also recorded in the module's scope set.
        module.scopes.add(scopeQualifier)
        this.module = module
    }

}
