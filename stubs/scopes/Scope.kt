// Stand-in: Koin's Scope under the minified name scopes.Scope (the fragment side); a wrapper over the real Koin
// scope: container is its Koin, linkTo links it to parent scopes.
package scopes

import di.Injector

class Scope(val koinScope: org.koin.core.scope.Scope) {
    val id: String
        get() = koinScope.id

    val container: Injector
        get() = Injector(koinScope.getKoin())

    fun linkTo(vararg scopes: Scope) {
        koinScope.linkTo(*scopes.map { it.koinScope }.toTypedArray())
    }
}
