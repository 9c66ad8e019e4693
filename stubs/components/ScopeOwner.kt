// Stand-in: Koin's AndroidScopeComponent under the minified name components.ScopeOwner (the fragment side).
package components

import scopes.Scope

interface ScopeOwner {
    val scope: Scope
}
