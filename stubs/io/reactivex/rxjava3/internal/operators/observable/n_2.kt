// Stand-in: RxJava 3's subscribeOn operator (ObservableSubscribeOn) under its minified name: the source is
// subscribed to on the given scheduler. It is an nb.e_2 (Observable).
package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler

class n_2<T : Any>(source: ObservableSource<T>, scheduler: Scheduler) : nb.e_2<T>() {
    private val observable: Observable<T> = Observable.wrap(source).subscribeOn(scheduler)

    override fun subscribeActual(observer: Observer<in T>) {
        observable.subscribe(observer)
    }
}
