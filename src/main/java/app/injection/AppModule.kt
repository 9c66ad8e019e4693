// Koin's registration members used below are published-internal; the module is built without the DSL.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.injection

import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_category.ExecutorListFilterCategoryController
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

object AppModule {

    /**
     * The module is assembled by hand as one BeanDefinition for
     * ExecutorListFilterCategoryController in the root scope, with no qualifier and
     * ModuleDefinition(0) as its builder.
     */
    val module: Module = Module().apply {

        // Factory
        val definition = BeanDefinition(
            ScopeRegistry.rootScopeQualifier,
            ExecutorListFilterCategoryController::class,
            null,
            ModuleDefinition(0),
            Kind.Factory,
        )
        // The factory is indexed under the controller's class, so each time that type is requested
        // Koin runs branch 0 again and returns a new controller.
        indexPrimaryType(FactoryInstanceFactory(definition))
    }
}
