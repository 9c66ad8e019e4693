// Stand-in: Koin's component scope (KoinScopeComponent.getOrCreateScope / activityScope) under the invented name
// di.ComponentScopes: scopeOf(component) is the open Koin scope of that screen, created on first use under the
// component's id and its type qualifier (the one the feature modules declare their scoped presenters in: the tree's
// identity.TypeValue, or Koin's own TypeQualifier where a module uses Koin's scope<T> DSL) and closed when the
// screen's lifecycle ends.
package di

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.getScopeId
import org.koin.core.scope.Scope
import org.koin.mp.KoinPlatformTools

object ComponentScopes {
    @JvmStatic
    fun scopeOf(component: Any): Scope {
        val koin = KoinPlatformTools.defaultContext().get()
        val scopeId = component.getScopeId()
        koin.getScopeOrNull(scopeId)?.let { return it }
        val declared = org.koin.core.qualifier.TypeQualifier(component::class)
        @OptIn(org.koin.core.annotation.KoinInternalApi::class)
        val qualifier = if (declared in koin.scopeRegistry.scopeDefinitions) declared else identity.TypeValue(component::class)
        val scope = koin.createScope(scopeId, qualifier, component)
        (component as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                scope.close()
            }
        })
        return scope
    }
}
