// Stand-in: Koin's ScopeRegistry under the minified name scoperegistry.ScopeRegistry; scopes[id] is the open scope
// registered under that id, or null.
package scoperegistry

import org.koin.core.Koin
import scopes.Scope as FragmentScope

class ScopeRegistry(private val koin: Koin) {
    val scopes = Scopes()

    inner class Scopes {
        operator fun get(scopeId: String): FragmentScope? = koin.getScopeOrNull(scopeId)?.let { FragmentScope(it) }
    }
}
