// Stand-in: Koin's org.koin.core.scope.Scope under the minified name scope.Scope (the same class).
package scope

typealias Scope = org.koin.core.scope.Scope
