package app.di6

import by.dorrinix.sm.feature.main_scren.MainScreenViewModel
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
        }
    }
}
