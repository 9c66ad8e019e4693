/*
 * Builds a DI Module with one BeanDefinition for TaskSectionFilterStatusPresenter, qualified by
 * the TaskSectionFilterStatusFragment type and marked ScopeKind.Scoped, and records that same
 * qualifier in the module's scope list.
 */
package app.di.task_section_filter

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.di.DefinitionFactory
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_status.TaskSectionFilterStatusFragment
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_status.TaskSectionFilterStatusPresenter
import di.definition.BeanDefinition
import di.definition.ScopeKind
import di.module.Module
import di.qualifier.TypeQualifier

object TaskSectionFilterStatusModule {

    // The presenter is scoped to the fragment that shows the status filter.
    val module = Module().also { module ->
        val scope = TypeQualifier(TaskSectionFilterStatusFragment::class)
        val definition = DefinitionFactory(3)
        val kind = ScopeKind.Scoped
        a_2.z(
            BeanDefinition(scope, TaskSectionFilterStatusPresenter::class, null, definition, kind),
            module
        )
        // Adding the qualifier to module.scopes as well makes the module list the scope its bean
        // is declared in.
        module.scopes.add(scope)
    }

}
