package app.di6

import by.dorrinix.payment.feature.payment_timeout.ServiceFactory
import by.dorrinix.sm.feature.main_scren.MainScreenViewModel
import by.dorrinix.sm.feature.requisites.RequisitesPresenter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module of the main screen
 */
abstract class FeatureModules {

    companion object {
        /**
         * Koin's viewModel definition ties each instance to its owner's ViewModel lifecycle.
         */
        val moduleRegistry = module {
            viewModel { MainScreenViewModel(get(), get(), get(), get(), get(), get()) }
            // The requisites screen's presenter (ServiceFactory slot 16), which the screen injects from the root scope.
            factory { ServiceFactory(16)(this, null) as RequisitesPresenter }
        }
    }
}
