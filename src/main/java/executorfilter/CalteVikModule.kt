package executorfilter

import by.dorrinix.sm.feature.executor_list_filter.CalteVikActivity
import by.dorrinix.sm.feature.executor_list_filter.CalteVikPresenter

import org.koin.dsl.module

internal val CalteVikModule = module {
    scope<CalteVikActivity> {
        // One presenter per activity scope, released when that scope closes.
        scoped { CalteVikPresenter(get(), get(), get()) }
    }
}
