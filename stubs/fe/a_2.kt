// Stand-in: Koin's Qualifier under its minified name fe.a_2 (the tree's identity.ValueHolder).
package fe

typealias a_2 = identity.ValueHolder
