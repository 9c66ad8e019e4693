// Stand-in: Koin's definition Kind (Singleton, Factory, Scoped) under the invented name beans.ScopeKind.
package beans

typealias ScopeKind = org.koin.core.definition.Kind
