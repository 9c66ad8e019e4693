// Stand-in: RxJava 3's operators under one minified name: with a function, map (ObservableMap, kind 0); with a
// scheduler, observeOn (ObservableObserveOn). It is an nb.e_2 (Observable).
package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function

class r_2<T : Any> private constructor(private val observable: Observable<T>) : nb.e_2<T>() {
    @Suppress("UNCHECKED_CAST")
    constructor(source: ObservableSource<*>, mapper: Function<*, *>, @Suppress("UNUSED_PARAMETER") kind: Int) :
        this(Observable.wrap(source as ObservableSource<Any>).map { (mapper as Function<Any, Any>).apply(it) as T })

    @Suppress("UNCHECKED_CAST")
    constructor(source: ObservableSource<*>, scheduler: Scheduler) :
        this(Observable.wrap(source as ObservableSource<T>).observeOn(scheduler))

    override fun subscribeActual(observer: Observer<in T>) {
        observable.subscribe(observer)
    }
}
