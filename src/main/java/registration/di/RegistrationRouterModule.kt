/*
 * Builds the dependency module for the registration router: one scoped presenter definition is
 * keyed to the activity type, and that scope is then recorded on the module.
 */
package registration.di

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import by.dorrinix.sm.feature.router.registration.RegistrationRouterActivity
import by.dorrinix.sm.feature.router.registration.RegistrationRouterPresenter
import definition.BeanDefinition
import definition.ScopeKind
import di.Module
import identity.TypeValue
import modules.PresenterFactory

val registrationModule: Module = Module().also { module ->
    // Presenter is scoped to the registration router activity
    val scopeQualifier = TypeValue(RegistrationRouterActivity::class)
    a_2.z(
        BeanDefinition(
            scopeQualifier,
            RegistrationRouterPresenter::class,
            null,
            PresenterFactory(7),
            ScopeKind.Scoped
        ),
        module
    )
    module.scopes.add(scopeQualifier)
}
