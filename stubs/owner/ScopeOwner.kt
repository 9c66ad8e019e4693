// Stand-in: Koin's AndroidScopeComponent under the minified name owner.ScopeOwner: a component that owns a scope.
package owner

import scope.Scope

interface ScopeOwner {
    val scope: Scope
}
