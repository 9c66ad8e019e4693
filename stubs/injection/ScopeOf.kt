// Stand-in: Koin's getKoinScope for an Android component under the minified name injection.scopeOf: a component
// that owns a scope resolves from its own scope.
package injection

import org.koin.core.scope.Scope
import owner.ScopeOwner

fun scopeOf(owner: ScopeOwner): Scope = owner.scope

fun scopeOf(owner: components.ScopeOwner): Scope = owner.scope.koinScope
