// Stand-in: RxJava 3's Observable (a stream of values) under the invented name stream.StreamSource (the same class).
package stream

typealias StreamSource = io.reactivex.rxjava3.core.Observable<Any>
