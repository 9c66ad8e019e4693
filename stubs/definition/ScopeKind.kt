// Stand-in: Koin's definition Kind (Singleton, Factory, Scoped) under the invented name definition.ScopeKind.
package definition

typealias ScopeKind = org.koin.core.definition.Kind
