// Stand-in: Koin (org.koin.core.Koin) under the minified name di.Injector; a wrapper: registry is its scope
// registry, logger its logger, createScope Koin's.
@file:OptIn(KoinInternalApi::class)

package di

import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi

class Injector(val koin: Koin) {
    val registry: Any
        get() = scoperegistry.ScopeRegistry(koin)

    val logger: Any
        get() = logging.Logger2(koin.logger)

    /** Koin's createScope; the served Koin (4.0) has no scope archetypes, so the scope is found by its qualifier. */
    fun createScope(
        scopeId: String,
        qualifier: org.koin.core.qualifier.Qualifier,
        source: Any?,
        @Suppress("UNUSED_PARAMETER") scopeArchetype: org.koin.core.qualifier.TypeQualifier?,
    ): org.koin.core.scope.Scope = koin.createScope(scopeId, qualifier, source)
}
