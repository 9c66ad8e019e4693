// Stand-in: RxJava 3's Consumer under the word name functional.ValueConsumer (as callbacks.ValueConsumer).
package functional

typealias ValueConsumer<T> = io.reactivex.rxjava3.functions.Consumer<T>
