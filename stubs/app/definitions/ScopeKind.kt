// Stand-in: Koin's definition Kind (Singleton, Factory, Scoped) under the invented name app.definitions.ScopeKind.
package app.definitions

typealias ScopeKind = org.koin.core.definition.Kind
