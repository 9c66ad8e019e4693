// Stand-in: RxJava 3's map operator (ObservableMap) under its minified name (kind 0). It is an nb.e_2 (Observable).
package io.reactivex.rxjava3.internal.operators.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function

class r_2<T : Any>(source: ObservableSource<*>, mapper: Function<*, *>, @Suppress("UNUSED_PARAMETER") kind: Int) :
    nb.e_2<T>() {
    @Suppress("UNCHECKED_CAST")
    private val observable: Observable<T> =
        Observable.wrap(source as ObservableSource<Any>).map { (mapper as Function<Any, Any>).apply(it) as T }

    override fun subscribeActual(observer: Observer<in T>) {
        observable.subscribe(observer)
    }
}
