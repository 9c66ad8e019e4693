// Stand-in: Koin's Scope (the scope a definition runs in) under the invented name container.DependencyScope.
package container

typealias DependencyScope = org.koin.core.scope.Scope
