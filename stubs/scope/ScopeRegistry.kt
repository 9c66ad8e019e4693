// Stand-in: Koin's org.koin.core.registry.ScopeRegistry (its rootScope) under the minified package scope.
package scope

typealias ScopeRegistry = org.koin.core.registry.ScopeRegistry
