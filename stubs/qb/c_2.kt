// Stand-in: RxJava 3's Consumer (io.reactivex.rxjava3.functions.Consumer) under its minified name qb.c_2.
package qb

typealias c_2<T> = io.reactivex.rxjava3.functions.Consumer<T>
