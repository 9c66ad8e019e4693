// Stand-in: Koin's AndroidScopeComponent under the minified name owner.ScopeOwner: a component that owns a Koin scope.
package owner

import org.koin.core.scope.Scope

interface ScopeOwner {
    val scope: Scope
}
