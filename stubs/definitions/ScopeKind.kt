// Stand-in: Koin's definition Kind (Singleton, Factory, Scoped) under the invented name definitions.ScopeKind.
package definitions

typealias ScopeKind = org.koin.core.definition.Kind
