// Stand-in: RxJava 3's BiFunction (io.reactivex.rxjava3.functions.BiFunction) under its minified name qb.b_2, over
// untyped values.
package qb

interface b_2 : io.reactivex.rxjava3.functions.BiFunction<Any, Any, Any>
