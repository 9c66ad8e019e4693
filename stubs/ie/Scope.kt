// Stand-in: Koin's Scope (the receiver of a definition) under the minified name ie.Scope.
package ie

typealias Scope = org.koin.core.scope.Scope
