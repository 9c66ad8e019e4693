// Stand-in: Koin's root scope qualifier (ScopeRegistry.rootScopeQualifier, internal: a StringQualifier "_root_") under the
// invented name qualifiers.createQualifier: each call gives a new qualifier equal to the root one, the scope a
// module's single and factory definitions belong to.
package qualifiers

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier

fun createQualifier(): Qualifier = StringQualifier("_root_")
