// Stand-in: RxJava 3's Function under the word name functional.ValueFunction (the same interface).
package functional

typealias ValueFunction<T, R> = io.reactivex.rxjava3.functions.Function<T, R>
