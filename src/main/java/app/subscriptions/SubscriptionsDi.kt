/*
 * Builds a Module once, when the object is initialized, with one Scoped definition for
 * SubscriptionsPresenter under the SubscriptionsActivity type qualifier and DefinitionFactory(5)
 * as its factory. The definition and module go to a_2.z. Then the qualifier is added to the
 * module's scopes, and the module is published through the field.
 */
package app.subscriptions

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import beans.BeanDefinition
import beans.ScopeKind
import by.dorrinix.sm.feature.subscriptions.SubscriptionsActivity
import by.dorrinix.sm.feature.subscriptions.SubscriptionsPresenter
import app.di.DefinitionFactory
import modules.Module
import identity.TypeValue

object SubscriptionsDi {
    @JvmField
    val module: Module

    init {
        val definitions = Module()
        val scopeQualifier = TypeValue(SubscriptionsActivity::class)
        val defFactory = DefinitionFactory(5)
        val kind = ScopeKind.Scoped

        a_2.z(
            BeanDefinition(
                scopeQualifier,
                SubscriptionsPresenter::class,
                null,
                defFactory,
                kind,
            ),
            definitions,
        )
        definitions.scopes.add(scopeQualifier)
        module = definitions
    }
}
