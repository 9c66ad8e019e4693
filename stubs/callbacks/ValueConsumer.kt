// Stand-in for a library name: RxJava 3's functions.Consumer under the word name the executor screens' result
// consumers implement (so they go wherever RxJava takes a consumer, e.g. the observer `k`).
package callbacks

typealias ValueConsumer<T> = io.reactivex.rxjava3.functions.Consumer<T>
