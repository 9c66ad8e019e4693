// Stand-in: Koin's definition Kind (Singleton, Factory, Scoped) under its minified name Zd.c_2.
package Zd

typealias c_2 = org.koin.core.definition.Kind
