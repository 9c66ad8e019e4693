// Stand-in: Koin's org.koin.core.scope.Scope under the minified name di.Scope (the same class).
package di

typealias Scope = org.koin.core.scope.Scope
