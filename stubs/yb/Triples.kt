// Stand-in: Kotlin Triple's getters under their minified names (yb.o_2 is Triple): a() first, b() second, f() third.
package yb

fun <A> Triple<A, *, *>.a(): A = first

fun <B> Triple<*, B, *>.b(): B = second

fun <C> Triple<*, *, C>.f(): C = third
