/*
 * Declares the executors list filter's Koin definitions: one presenter bound to the filter
 * activity's scope, and factories for its main and region page presenters, where each request
 * builds a new one.
 */
package executorfilter

import by.dorrinix.sm.feature.executor_list_filter.ExecutorListFilterActivity
import by.dorrinix.sm.feature.executor_list_filter.ExecutorListFilterPresenter

import app.injection.ModuleDefinition
import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_main.ExecutorListFilterMainPresenter
import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_region.ExecutorListFilterRegionPresenter
import org.koin.dsl.module

internal val ExecutorListFilterModule = module {
    scope<ExecutorListFilterActivity> {
        // Built once per activity scope and shared until that scope closes; its three arguments
        // are resolved by type.
        scoped { ExecutorListFilterPresenter(get(), get(), get()) }
    }
    // The filter's main and region pages take their presenters from the app's Koin (ModuleDefinition's kinds 1 and 2).
    factory { ModuleDefinition(1)(this, it) as ExecutorListFilterMainPresenter }
    factory { ModuleDefinition(2)(this, it) as ExecutorListFilterRegionPresenter }
}
