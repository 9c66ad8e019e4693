package executorfilter

import by.dorrinix.sm.feature.executor_list_filter.CalteVikActivity
import by.dorrinix.sm.feature.executor_list_filter.CalteVikPresenter

import app.injection.ModuleDefinition
import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_main.CalteVikMainPresenter
import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_region.CalteVikRegionPresenter
import org.koin.dsl.module

internal val CalteVikModule = module {
    scope<CalteVikActivity> {
        // One presenter per activity scope, released when that scope closes.
        scoped { CalteVikPresenter(get(), get(), get()) }
    }
    // The filter's main and region pages take their presenters from the app's Koin (ModuleDefinition's kinds 1 and 2).
    factory { ModuleDefinition(1)(this, it) as CalteVikMainPresenter }
    factory { ModuleDefinition(2)(this, it) as CalteVikRegionPresenter }
}
