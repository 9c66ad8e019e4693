// Stand-in: RxJava 3's Function (io.reactivex.rxjava3.functions.Function) under its minified name qb.e_2.
// It is that interface, so an e_2 goes wherever RxJava takes a mapping function.
package qb

fun interface e_2<T : Any, R : Any> : io.reactivex.rxjava3.functions.Function<T, R>
