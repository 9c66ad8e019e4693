// Stand-in: RxJava 3's Observable over a Reactive Streams Publisher (ObservableFromPublisher) under its minified
// name; it is an nb.e_2 (Observable).
package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import org.reactivestreams.Publisher

class u_2<T : Any>(@Suppress("UNUSED_PARAMETER") kind: Int, source: Publisher<T>) : nb.e_2<T>() {
    private val observable: Observable<T> = Observable.fromPublisher(source)

    override fun subscribeActual(observer: Observer<in T>) {
        observable.subscribe(observer)
    }
}
