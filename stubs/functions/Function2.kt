// Stand-in: Kotlin's kotlin.jvm.functions.Function2 (a function of two arguments) under the word name functions.Function2.
package functions

typealias Function2<P1, P2, R> = kotlin.jvm.functions.Function2<P1, P2, R>
