// Stand-in: RxJava 3's source Observables under one minified name: over a Reactive Streams Publisher
// (ObservableFromPublisher, kind 3) or over an array of sources (ObservableFromArray, kind 1); it is an nb.e_2.
package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import org.reactivestreams.Publisher

class u_2<T : Any> private constructor(private val observable: Observable<T>) : nb.e_2<T>() {
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int, source: Publisher<T>) : this(Observable.fromPublisher(source))

    constructor(@Suppress("UNUSED_PARAMETER") kind: Int, items: Array<T>) : this(Observable.fromArray(*items))

    override fun subscribeActual(observer: Observer<in T>) {
        observable.subscribe(observer)
    }
}
