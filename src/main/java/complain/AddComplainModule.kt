/*
 * Registers a Koin module in which each AddComplainActivity scope gets one AddComplainPresenter,
 * built by constructor injection and dropped when that scope closes.
 */
package complain

import by.dorrinix.sm.feature.add_complain.AddComplainActivity
import by.dorrinix.sm.feature.add_complain.AddComplainPresenter
import org.koin.core.module.Module
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.module

object AddComplainModule {
    val module: Module = module {
        scope<AddComplainActivity> {
            scopedOf(::AddComplainPresenter)
        }
    }
}
