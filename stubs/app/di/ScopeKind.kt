// Stand-in: Koin's definition Kind (Singleton, Factory, Scoped) under the invented name app.di.ScopeKind.
package app.di

typealias ScopeKind = org.koin.core.definition.Kind
