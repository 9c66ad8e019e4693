/*
 * Declares a Koin module with one scope per activity, so each CreateFilterActivity or
 * RegionsActivity instance gets its own presenter, created on first request and reused for the
 * lifetime of that scope.
 */
package app.createfilter

import by.dorrinix.sm.feature.create_filter.CreateFilterActivity
import by.dorrinix.sm.feature.create_filter.CreateFilterPresenter
import by.dorrinix.sm.feature.create_filter.region.RegionsActivity
import by.dorrinix.sm.feature.create_filter.region.RegionsPresenter
import by.dorrinix.payment.feature.payment_timeout.ServiceFactory
import org.koin.dsl.module

object CreateFilterModule {

    val module = module {
        scope<CreateFilterActivity> {
            // Each of the five constructor arguments is resolved by type from the Koin graph when
            // the presenter is first requested.
            scoped { CreateFilterPresenter(get(), get(), get(), get(), get()) }
        }
        // The form's regions picker: its presenter as the R8-merged factory (kind 15) builds it.
        scope<RegionsActivity> {
            scoped { ServiceFactory(15)(this, null) as RegionsPresenter }
        }
    }
}
