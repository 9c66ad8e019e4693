package app.splash

import app.definitions.BeanDefinition
import app.definitions.ScopeKind
import app.factories.InstanceFactory
import app.modules.Module
import modules.PresenterFactory
import app.registry.ScopeRegistry
import by.dorrinix.sm.feature.splash.SplashViewModel

object SplashDependencies {

    @JvmField
    val splashModule: Module

    init {
        // The binding is registered before assignment, so splashModule is never published without
        // it.
        val module = Module()

        // Factory binding for SplashViewModel in the root scope
        val definition = BeanDefinition(
            ScopeRegistry.rootQualifier,
            SplashViewModel::class,
            null,
            PresenterFactory(0x0b), // 11
            ScopeKind.Factory
        )

        module.register(InstanceFactory(definition))

        // The screen asks its scope for the view model's factory first; it is found in the root scope.
        module.register(
            InstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootQualifier,
                    SplashViewModel.Factory::class,
                    null,
                    { SplashViewModel.Factory() },
                    ScopeKind.Factory
                )
            )
        )

        splashModule = module
    }

}
