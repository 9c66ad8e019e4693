// Stand-in: Koin's ScopeRegistry under the invented name app.registry.ScopeRegistry; rootQualifier is the root
// scope's qualifier (Koin's own is internal: the string qualifier "_root_", equal by value).
package app.registry

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier

object ScopeRegistry {
    val rootQualifier: Qualifier = StringQualifier("_root_")
}
