// Stand-in: Koin's createScopeForCurrentLifecycle under the minified name scopecreation.ScopeFactory: a new scope
// under the component's id and name, closed when the owner's lifecycle is destroyed.
package scopecreation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import org.koin.mp.KoinPlatformTools
import scopes.Scope

object ScopeFactory {
    @JvmStatic
    fun create(component: Any, owner: LifecycleOwner, source: Any?): Scope {
        val koin = KoinPlatformTools.defaultContext().get()
        // The type qualifier the component's modules declare: Koin's (scope<T> DSL) or the tree's identity.TypeValue.
        @OptIn(org.koin.core.annotation.KoinInternalApi::class)
        val qualifier = component.getScopeName().takeIf { it in koin.scopeRegistry.scopeDefinitions } ?: identity.TypeValue(component::class)
        val koinScope = koin.createScope(component.getScopeId(), qualifier, source ?: component)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                koinScope.close()
            }
        })
        return Scope(koinScope)
    }
}
