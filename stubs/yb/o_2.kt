// Stand-in: Kotlin's Triple under its minified name yb.o_2 (a type alias).
package yb

typealias o_2<A, B, C> = kotlin.Triple<A, B, C>
