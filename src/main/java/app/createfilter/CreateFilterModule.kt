package app.createfilter

import by.dorrinix.sm.feature.create_filter.CreateFilterActivity
import by.dorrinix.sm.feature.create_filter.CreateFilterPresenter
import org.koin.dsl.module

object CreateFilterModule {

    /**
     * Each CreateFilterActivity scope gets one presenter instance, which lives only as long as
     * that scope.
     */
    val module = module {
        scope<CreateFilterActivity> {
            scoped { CreateFilterPresenter(get(), get(), get(), get(), get()) }
        }
    }
}
