/*
 * Builds the chat screen's dependency module. It holds a single presenter definition keyed by the
 * activity's type qualifier, whose factory resolves all six constructor arguments through get(),
 * and then that qualifier is added to the module's scopes.
 */
package app.chat.di

import modules.Module

import identity.TypeValue

import definitions.BeanDefinition
import definitions.ScopeKind

import by.dorrinix.sm.feature.chat.ChatActivity
import by.dorrinix.sm.feature.chat.ChatPresenter

object ChatDependencies {

    // ChatPresenter is registered as a scoped definition inside the ChatActivity scope.
    @JvmField
    val module: Module = Module().also { module ->
        val scopeQualifier = TypeValue(ChatActivity::class)
        androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
            BeanDefinition(
                scopeQualifier,
                ChatPresenter::class,
                null,
                { ChatPresenter(get(), get(), get(), get(), get(), get()) },
                ScopeKind.Scoped
            ),
            module
        )
        module.scopes.add(scopeQualifier)
    }

}
