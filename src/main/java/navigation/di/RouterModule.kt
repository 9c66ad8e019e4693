/*
 * Koin module that gives each NavigationRouterActivity scope one NavigationRouterPresenter, built
 * from an injected dependency.
 */
package navigation.di

import by.dorrinix.sm.feature.router.navigation.NavigationRouterActivity
import by.dorrinix.sm.feature.router.navigation.NavigationRouterPresenter
import org.koin.dsl.module

val RouterModule = module {
    scope<NavigationRouterActivity> {
        scoped { NavigationRouterPresenter(get()) }
    }
}
