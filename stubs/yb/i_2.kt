// Stand-in: Kotlin's Pair under its minified name yb.i_2 (a type alias).
package yb

typealias i_2<A, B> = kotlin.Pair<A, B>
