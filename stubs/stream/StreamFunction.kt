// Stand-in: RxJava 3's Function from a value to a stream (a flatMap step) under the invented name
// stream.StreamFunction (the same interface).
package stream

typealias StreamFunction = io.reactivex.rxjava3.functions.Function<Any, StreamSource>
