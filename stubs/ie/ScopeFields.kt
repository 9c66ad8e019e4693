// Stand-in: Koin Scope's fields under their minified names, as extension properties of the real Scope (ie.a_2):
// a scopeQualifier, b id, c isRoot, d the scope archetype (Koin 4.0 has none: null), f the linked scopes, g the
// source value, i the parameter stack. The linked scopes and the parameter stack are private in Koin and are read
// from its fields.
package ie

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

val Scope.a: Qualifier
    get() = scopeQualifier

val Scope.b: String
    get() = id

val Scope.c: Boolean
    get() = isRoot

val Scope.d: Qualifier?
    get() = null

@Suppress("UNCHECKED_CAST")
val Scope.f: Set<Scope>
    get() = scopeField("linkedScopes") as Set<Scope>? ?: emptySet()

@OptIn(KoinInternalApi::class)
val Scope.g: Any?
    get() = sourceValue

val Scope.i: ThreadLocal<*>?
    get() = scopeField("parameterStack") as ThreadLocal<*>?

private fun Scope.scopeField(name: String): Any? =
    Scope::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)
