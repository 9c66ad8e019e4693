// Stand-in: Koin's AndroidScopeComponent under the minified name owner.ScopeOwner: a component that owns a Koin scope
// (Koin's own lookups from an Android component, such as ComponentCallbacks.get, then resolve from that scope).
package owner

import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.scope.Scope

interface ScopeOwner : AndroidScopeComponent {
    override val scope: Scope

    /** The owner closes its scope itself (the activity scope closes with the activity). */
    override fun onCloseScope() {}
}
