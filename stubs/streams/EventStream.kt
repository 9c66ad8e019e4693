// Stand-in for a library name: RxJava 3's Observable under the word name streams.EventStream; the same class as
// reactive.EventStream (a type alias of it).
package streams

typealias EventStream<T> = reactive.EventStream<T>
