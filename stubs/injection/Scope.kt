// Stand-in: Koin's org.koin.core.scope.Scope under the minified name injection.Scope (the same class).
package injection

typealias Scope = org.koin.core.scope.Scope
