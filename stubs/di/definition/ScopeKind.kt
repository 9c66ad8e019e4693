// Stand-in: Koin's definition Kind (Singleton, Factory, Scoped) under the invented name di.definition.ScopeKind.
package di.definition

typealias ScopeKind = org.koin.core.definition.Kind
